/*
 * Walk info request that adds a long work value, which is 0 when unset.
 */
package com.jalredex.weiwei.model.request.zou;

import com.jalredex.weiwei.model.request.CommonWWRequest;

public class WalkInfoWWRequest extends CommonWWRequest {

    private long work;

    public long getWork() {
        return work;
    }

    public void setWork(long work) {
        this.work = work;
    }
}
