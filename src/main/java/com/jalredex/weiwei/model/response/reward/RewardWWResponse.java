/*
 * Reply model for a granted reward: an integer profit, an integer double flag, and tip and title
 * strings, plus the inherited status code and message.
 */
package com.jalredex.weiwei.model.response.reward;

import com.jalredex.weiwei.model.response.BaseAbsWWResponse;

public class RewardWWResponse extends BaseAbsWWResponse {

    private int profit;
    /**
     * Kept as an int rather than a boolean, so callers compare it against an agreed numeric value.
     */
    private int isdouble;
    private String tips;
    private String title;

    public int getProfit() {
        return profit;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }

    public int getIsdouble() {
        return isdouble;
    }

    public void setIsdouble(int isdouble) {
        this.isdouble = isdouble;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
