/*
 * Gson envelope for an ad source reply: a result code, a message and a data payload kept as a
 * string. Missing fields read as -1 or "".
 */
package com.zenreren.adsdk.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdSourceResponse implements Serializable {

    @SerializedName("resCode")
    private Integer resCode;

    @SerializedName("msg")
    private String msg;

    /**
     * data is typed String, so the server must send it as a JSON string. A nested object here
     * makes Gson fail the whole parse.
     */
    @SerializedName("data")
    private String data;

    public Integer getResCode() {
        return resCode == null ? -1 : resCode;
    }

    public void setResCode(Integer resCode) {
        this.resCode = resCode;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data == null ? "" : data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
