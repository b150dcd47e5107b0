/*
 * The user's own medals, reusing the innermost medal item type of the achievement list reply so
 * both lists share one item model.
 */
package com.jalredex.weiwei.model.response.mine;

import com.jalredex.weiwei.model.response.BaseAbsWWResponse;

import java.util.List;

/**
 * 我的勋章
 */
public class MedalMyWWResponse extends BaseAbsWWResponse {

    private List<MedalWWResponse.MedalListBean.ListBean> data;

    public List<MedalWWResponse.MedalListBean.ListBean> getData() {
        return data;
    }

    public void setData(List<MedalWWResponse.MedalListBean.ListBean> data) {
        this.data = data;
    }
}
