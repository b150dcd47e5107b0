/*
 * Binds each system message's title, content and send time into three text views, with no
 * formatting and no click handling.
 */
package com.jalredex.weiwei.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalredex.weiwei.R;
import com.jalredex.weiwei.model.response.mine.SysMsgWWResponse;

import java.util.List;

/**
 * 系统消息列表
 */
public class SysMsgRecyclerWWAdapter extends BaseQuickAdapter<SysMsgWWResponse.MessagearrBean, BaseViewHolder> {

    public SysMsgRecyclerWWAdapter(int layoutResId, List<SysMsgWWResponse.MessagearrBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SysMsgWWResponse.MessagearrBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
        // sendtime is shown exactly as the server string gives it.
        holder.setText(R.id.tv_time, item.getSendtime());
    }
}
