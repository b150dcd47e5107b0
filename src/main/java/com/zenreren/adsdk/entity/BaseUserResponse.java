/*
 * A response that extends BaseResponse with display settings: two style strings, two string arrays
 * and three int values. Each field stays null or 0 until its setter is called.
 */
package com.zenreren.adsdk.entity;

public class BaseUserResponse extends BaseResponse {
    private String lockstyle;
    private String backstyle;
    /**
     * The getter returns this same array rather than a copy, so a caller that edits its elements
     * changes this response.
     */
    private String[] showorder;
    private String[] showscene;
    private int timersecond;
    private int hidin;
    private int hidout;

    public String[] getShoworder() {
        return showorder;
    }

    public void setShoworder(String[] showorder) {
        this.showorder = showorder;
    }

    public String[] getShowscene() {
        return showscene;
    }

    public void setShowscene(String[] showscene) {
        this.showscene = showscene;
    }

    public int getTimersecond() {
        return timersecond;
    }

    public void setTimersecond(int timersecond) {
        this.timersecond = timersecond;
    }

    public int getHidin() {
        return hidin;
    }

    public void setHidin(int hidin) {
        this.hidin = hidin;
    }

    public int getHidout() {
        return hidout;
    }

    public void setHidout(int hidout) {
        this.hidout = hidout;
    }

    public String getLockstyle() {
        return lockstyle;
    }

    public void setLockstyle(String lockstyle) {
        this.lockstyle = lockstyle;
    }

    public String getBackstyle() {
        return backstyle;
    }

    public void setBackstyle(String backstyle) {
        this.backstyle = backstyle;
    }

    /**
     * Prints only lockstyle, backstyle, hidin and hidout. The two arrays and timersecond are left
     * out, so two responses that differ only in those fields print the same.
     */
    @Override
    public String toString() {
        return "BaseUserResponse{" +
                "lockstyle='" + lockstyle + '\'' +
                ", backstyle='" + backstyle + '\'' +
                ", hidin=" + hidin +
                ", hidout=" + hidout +
                '}';
    }
}
