/*
 * Lists exchangeable medals by group. Each row gets the group title, and its GridLayout is filled
 * with cells built by MedalMyWWAdapter.addMedal. Tapping a cell opens MedalShDetailWWDialog for
 * that medal, with the activity's GetMedalShCallBack.
 */
package com.jalredex.weiwei.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.GridLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalredex.weiwei.R;
import com.jalredex.weiwei.activity.MedalShWWActivity;
import com.jalredex.weiwei.dialog.MedalShDetailWWDialog;
import com.jalredex.weiwei.model.response.mine.MedalShWWResponse;

import java.util.List;

/**
 * 积分兑换勋章分组列表：每组标题和组内勋章，点击打开详情（详情中兑换）
 */
public class MedalShWWAdapter extends BaseQuickAdapter<MedalShWWResponse.MedalListBean, BaseViewHolder> {

    private final Activity activity;
    private final MedalShWWActivity.GetMedalShCallBack getMedalShCallBack;

    public MedalShWWAdapter(int layoutResId, List<MedalShWWResponse.MedalListBean> data, Activity activity, MedalShWWActivity.GetMedalShCallBack getMedalShCallBack) {
        super(layoutResId, data);
        this.activity = activity;
        this.getMedalShCallBack = getMedalShCallBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, MedalShWWResponse.MedalListBean item) {
        holder.setText(R.id.tv_medalType, item.getTitle());
        GridLayout gl_medal = holder.getView(R.id.gl_medal);
        // Rows are recycled, so the cells of the group this holder showed before must be cleared
        // before new ones are added.
        gl_medal.removeAllViews();
        // A group with a null list keeps its title and shows an empty grid.
        if (item.getList() == null) {
            return;
        }
        for (final MedalShWWResponse.MedalListBean.ListBean bean : item.getList()) {
            // 2-已兑换：彩色图，否则灰色图
            String imgUrl = bean.getFlagstatus() == 2 ? bean.getActivate_img_url() : bean.getDeactivate_img_url();
            View cell = MedalMyWWAdapter.addMedal(gl_medal, bean.getMedalname(), imgUrl);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bean is a fresh final variable on each pass of the loop, so each listener
                    // opens its own medal.
                    new MedalShDetailWWDialog(activity, bean, activity, getMedalShCallBack).show();
                }
            });
        }
    }
}
