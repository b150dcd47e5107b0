/*
 * Reward video body that adds ctype, transmit_param and data strings to the common fields. All
 * three stay null until set, and the getter and setter names keep the underscore of
 * transmit_param.
 */
package com.jalredex.weiwei.model.request.reward;

import com.jalredex.weiwei.model.request.CommonWWRequest;

public class RewardVideoWWRequest extends CommonWWRequest {

    private String ctype;
    private String transmit_param;
    private String data;

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getTransmit_param() {
        return transmit_param;
    }

    public void setTransmit_param(String transmit_param) {
        this.transmit_param = transmit_param;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
