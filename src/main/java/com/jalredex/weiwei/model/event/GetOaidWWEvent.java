/*
 * Event that carries a status flag and an optional oaid string. Built with only the flag, oaid
 * stays null, and the second constructor fills both fields. Either field can be changed through
 * its setter.
 */
package com.jalredex.weiwei.model.event;

public class GetOaidWWEvent {

    private boolean flagStatus;
    private String oaid;

    public GetOaidWWEvent(boolean flagStatus) {
        this.flagStatus = flagStatus;
    }

    public GetOaidWWEvent(boolean flagStatus,String oaid) {
        this.flagStatus = flagStatus;
        this.oaid = oaid;
    }
    public boolean isFlagStatus() {
        return flagStatus;
    }

    public void setFlagStatus(boolean flagStatus) {
        this.flagStatus = flagStatus;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
