/*
 * Base class for server reply models: each subclass inherits the numeric status code and the
 * message text, read and written through plain getters and setters.
 */
package com.jalredex.weiwei.model.response;

/**
 * 返回基类: ret_code 1 成功, 否则 msg_desc 为提示
 */
public abstract class BaseAbsWWResponse {

    private int ret_code;
    private String msg_desc;

    public int getRet_code() {
        return ret_code;
    }

    public void setRet_code(int ret_code) {
        this.ret_code = ret_code;
    }

    public String getMsg_desc() {
        return msg_desc;
    }

    public void setMsg_desc(String msg_desc) {
        this.msg_desc = msg_desc;
    }
}
