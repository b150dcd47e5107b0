/*
 * Event that carries a status flag and an optional smid string. The one-argument constructor
 * leaves smid null, and the two-argument one sets both fields. Setters can change either field
 * later.
 */
package com.jalredex.weiwei.model.event;

public class GetMsidWWEvent {

    private boolean flagStatus;
    private String smid;

    public GetMsidWWEvent(boolean flagStatus) {
        this.flagStatus = flagStatus;
    }

    public GetMsidWWEvent(boolean flagStatus,String smid) {
        this.flagStatus = flagStatus;
        this.smid = smid;
    }
    public boolean isFlagStatus() {
        return flagStatus;
    }

    public void setFlagStatus(boolean flagStatus) {
        this.flagStatus = flagStatus;
    }

    public String getSmid() {
        return smid;
    }

    public void setSmid(String smid) {
        this.smid = smid;
    }
}
