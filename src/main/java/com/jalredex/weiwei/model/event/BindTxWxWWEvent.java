/*
 * Holds a flag and a message, set at construction and replaceable through setters. It matches the
 * two other bind events in shape and differs only in type.
 */
package com.jalredex.weiwei.model.event;

public class BindTxWxWWEvent {

    private boolean flagStatus;
    private String msg;
    public BindTxWxWWEvent(boolean flagStatus, String msg) {
        this.flagStatus = flagStatus;
        this.msg = msg;
    }

    public boolean isFlagStatus() {
        return flagStatus;
    }

    public void setFlagStatus(boolean flagStatus) {
        this.flagStatus = flagStatus;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
