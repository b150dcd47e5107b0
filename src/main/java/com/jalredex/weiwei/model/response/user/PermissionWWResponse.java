/*
 * Response bean with one String field, isshow, bound through its getter and setter. The field is
 * null when the server omits it, and any compare against "0" or "1" is a string compare.
 */
package com.jalredex.weiwei.model.response.user;

import com.jalredex.weiwei.model.response.BaseAbsWWResponse;

public class PermissionWWResponse extends BaseAbsWWResponse {

    /**
     * 非自首次请求时，是否根据此字段决定接口请求
     * 自首次之外
     * 0 未拒绝过 1拒绝过
     */
    private String isshow;

    public String getIsshow() {
        return isshow;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }
}
