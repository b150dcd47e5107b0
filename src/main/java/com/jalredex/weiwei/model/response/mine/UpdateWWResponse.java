package com.jalredex.weiwei.model.response.mine;

import com.jalredex.weiwei.model.response.BaseAbsWWResponse;

public class UpdateWWResponse extends BaseAbsWWResponse {

    private int isupdate;
    private int isforce;
    private String installurl;
    private int downType;

    public int getIsupdate() {
        return isupdate;
    }

    public void setIsupdate(int isupdate) {
        this.isupdate = isupdate;
    }

    public int getIsforce() {
        return isforce;
    }

    public void setIsforce(int isforce) {
        this.isforce = isforce;
    }

    public String getInstallurl() {
        return installurl;
    }

    public void setInstallurl(String installurl) {
        this.installurl = installurl;
    }

    public int getDownType() {
        return downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }
}
