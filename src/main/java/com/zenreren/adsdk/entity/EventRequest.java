/*
 * A request for one event report. On top of the common fields from FakeBaseRequest, it holds an
 * error message, the SDK type, the position, the log type, and timing and show values. The
 * superclass constructor runs first. This constructor then reads registerTime from XzAdSdkManager,
 * so each instance carries the registration time current when it was created.
 */
package com.zenreren.adsdk.entity;

import com.zenreren.adsdk.core.XzAdSdkManager;

public class EventRequest extends FakeBaseRequest {
    private String errorMsg;
    private String sdkType;
    private int size;
    private int hd;
    private long registerTime;
    private String postion;
    private String logtype;
    private String event;
    private long unlock;
    private long lastshow;
    private long gap;
    private int isshow;

    /**
     * registerTime has no setter, so the value read here is the only one an instance ever holds.
     */
    public EventRequest() {
        registerTime = XzAdSdkManager.get().getRegisterTime();
    }

    public String getSdkType() {
        return sdkType;
    }

    public void setSdkType(String sdkType) {
        this.sdkType = sdkType;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getHd() {
        return hd;
    }

    public void setHd(int hd) {
        this.hd = hd;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public String getPostion() {
        return postion;
    }

    public void setPostion(String postion) {
        this.postion = postion;
    }

    public String getLogtype() {
        return logtype;
    }

    public void setLogtype(String logtype) {
        this.logtype = logtype;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public long getUnlock() {
        return unlock;
    }

    public void setUnlock(long unlock) {
        this.unlock = unlock;
    }

    public long getLastshow() {
        return lastshow;
    }

    public void setLastshow(long lastshow) {
        this.lastshow = lastshow;
    }

    public long getGap() {
        return gap;
    }

    public void setGap(long gap) {
        this.gap = gap;
    }

    public int getIsshow() {
        return isshow;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }
}
