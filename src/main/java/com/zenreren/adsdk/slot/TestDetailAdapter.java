package com.zenreren.adsdk.slot;

import androidx.annotation.Nullable;

import com.zenreren.adsdk.R;
import com.zenreren.adsdk.adapter.BaseQuickAdapter;
import com.zenreren.adsdk.adapter.BaseViewHolder;
import com.zenreren.adsdk.net.response.AdSourceBean;

import java.util.List;

public class TestDetailAdapter extends BaseQuickAdapter<AdSourceBean.SourceInfoListBean, BaseViewHolder> {

    public TestDetailAdapter(int layoutResId, @Nullable List<AdSourceBean.SourceInfoListBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdSourceBean.SourceInfoListBean item) {
        helper.setText(R.id.headView, " 平台:" + item.getPlatformType() + " \n类型："+ item.getSourceType()
                +" \nCodeID:" + item.getCodeId());
    }



}
