/*
 * Reply model for the achievement medal list, nested three levels deep. The top object holds
 * summary strings and a list of categories. Each category holds a title and a list of medal items.
 * Each item carries id, type, name, status flag, two image addresses, date, comments, reward text
 * and exchange cost. The same nested types also serve the points-exchange list and the user's own
 * medal list, so a change here changes those replies too; nothing is validated.
 */
package com.jalredex.weiwei.model.response.mine;

import com.jalredex.weiwei.model.response.BaseAbsWWResponse;

import java.util.List;

/**
 * 成就勋章列表
 */
public class MedalWWResponse extends BaseAbsWWResponse {

    /**
     * The percentage, count and pending-claim values are strings, so callers must parse them
     * before doing any arithmetic.
     */
    private String betterThanPercent;
    private String medalGotCount;
    private String needToReceive;
    private String toppic;
    /**
     * It has no initializer and stays null until set, so readers must check it before iterating.
     */
    private List<MedalListBean> medalList;

    public String getBetterThanPercent() {
        return betterThanPercent;
    }

    public void setBetterThanPercent(String betterThanPercent) {
        this.betterThanPercent = betterThanPercent;
    }

    public String getMedalGotCount() {
        return medalGotCount;
    }

    public void setMedalGotCount(String medalGotCount) {
        this.medalGotCount = medalGotCount;
    }

    public String getNeedToReceive() {
        return needToReceive;
    }

    public void setNeedToReceive(String needToReceive) {
        this.needToReceive = needToReceive;
    }

    public String getToppic() {
        return toppic;
    }

    public void setToppic(String toppic) {
        this.toppic = toppic;
    }

    public List<MedalListBean> getMedalList() {
        return medalList;
    }

    public void setMedalList(List<MedalListBean> medalList) {
        this.medalList = medalList;
    }

    /**
     * Category group: one title plus the medal items listed under it.
     */
    public static class MedalListBean {

        private String title;  //勋章类别
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Single medal entry shared by the achievement, exchange and own-medal lists.
         */
        public static class ListBean {

            private int id;
            private int medaltype;
            private String medalname;
            /**
             * Callers must know which list an item came from before reading this flag, because the
             * meanings of the same numbers differ between the two lists.
             */
            private int flagstatus;  //成就: 0、1 未获得  2 已领取  3 已获得待领取; 兑换: 0 未达到勋章条件  1 待兑换  2 已兑换
            /**
             * The two image addresses are kept side by side; this class does not choose between
             * them.
             */
            private String activate_img_url;
            private String deactivate_img_url;
            private String date;
            private String comments;
            private String reward_text;  //奖励说明
            /**
             * Defaults to 0 when never set, since a primitive int cannot be null, so 0 cannot be
             * told apart from a missing value.
             */
            private int exchange_coin;  //兑换所需积分 (积分兑换勋章)

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getMedaltype() {
                return medaltype;
            }

            public void setMedaltype(int medaltype) {
                this.medaltype = medaltype;
            }

            public String getMedalname() {
                return medalname;
            }

            public void setMedalname(String medalname) {
                this.medalname = medalname;
            }

            public int getFlagstatus() {
                return flagstatus;
            }

            public void setFlagstatus(int flagstatus) {
                this.flagstatus = flagstatus;
            }

            public String getActivate_img_url() {
                return activate_img_url;
            }

            public void setActivate_img_url(String activate_img_url) {
                this.activate_img_url = activate_img_url;
            }

            public String getDeactivate_img_url() {
                return deactivate_img_url;
            }

            public void setDeactivate_img_url(String deactivate_img_url) {
                this.deactivate_img_url = deactivate_img_url;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getComments() {
                return comments;
            }

            public void setComments(String comments) {
                this.comments = comments;
            }

            public String getReward_text() {
                return reward_text;
            }

            public void setReward_text(String reward_text) {
                this.reward_text = reward_text;
            }

            public int getExchange_coin() {
                return exchange_coin;
            }

            public void setExchange_coin(int exchange_coin) {
                this.exchange_coin = exchange_coin;
            }
        }
    }
}
