/*
 * Exchangeable-medal request that adds an int work value, which is 0 when unset.
 */
package com.jalredex.weiwei.model.request.mine;

import com.jalredex.weiwei.model.request.CommonWWRequest;

public class MedalShWWRequest extends CommonWWRequest {

    private int work;

    public int getWork() {
        return work;
    }

    public void setWork(int work) {
        this.work = work;
    }
}
