/*
 * Event log body that adds postion, logtype, page and event strings to the common fields; each
 * stays null until set.
 */
package com.jalredex.weiwei.model.request;

public class EventLogWWRequest extends CommonWWRequest {

    private String postion;
    private String logtype;
    private String page;
    private String event;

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

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
