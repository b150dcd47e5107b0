/*
 * Version check body that adds an int position, which is 0 when unset.
 */
package com.jalredex.weiwei.model.request.mine;

import com.jalredex.weiwei.model.request.CommonWWRequest;

public class CheckVersionWWRequest extends CommonWWRequest {

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
