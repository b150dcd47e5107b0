/*
 * Reply model for one page of system messages: a list of entries, each with a numeric id, a title,
 * content and a send time kept as a string. It holds only the entries of the page returned.
 */
package com.jalredex.weiwei.model.response.mine;

import com.jalredex.weiwei.model.response.BaseAbsWWResponse;

import java.util.List;

/**
 * 系统消息, 分页
 */
public class SysMsgWWResponse extends BaseAbsWWResponse {

    /**
     * Null until set, so callers must treat a missing list and an empty list as different states.
     */
    private List<MessagearrBean> messagearr;

    public List<MessagearrBean> getMessagearr() {
        return messagearr;
    }

    public void setMessagearr(List<MessagearrBean> messagearr) {
        this.messagearr = messagearr;
    }

    public static class MessagearrBean {

        private int id;
        private String title;
        private String content;
        /**
         * The send time stays a raw string; no parsing or time zone handling happens here.
         */
        private String sendtime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSendtime() {
            return sendtime;
        }

        public void setSendtime(String sendtime) {
            this.sendtime = sendtime;
        }
    }
}
