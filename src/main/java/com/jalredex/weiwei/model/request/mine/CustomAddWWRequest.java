/*
 * Body that adds a title and a postion string to the common fields; both stay null until set.
 */
package com.jalredex.weiwei.model.request.mine;

import com.jalredex.weiwei.model.request.CommonWWRequest;

public class CustomAddWWRequest extends CommonWWRequest {

    private String title;
    private String postion;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPostion() {
        return postion;
    }

    public void setPostion(String postion) {
        this.postion = postion;
    }
}
