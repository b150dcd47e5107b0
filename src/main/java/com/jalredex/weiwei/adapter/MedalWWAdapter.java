/*
 * Lists the user's medals by group and builds each group's grid with MedalMyWWAdapter.addMedal.
 * Tapping a medal opens MedalDetailWWDialog with the activity's GetMedalCallBack. It follows the
 * same steps as MedalShWWAdapter, except for the dialog, the callback and the status rule.
 */
package com.jalredex.weiwei.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.GridLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalredex.weiwei.R;
import com.jalredex.weiwei.activity.MedalWWActivity;
import com.jalredex.weiwei.dialog.MedalDetailWWDialog;
import com.jalredex.weiwei.model.response.mine.MedalWWResponse;

import java.util.List;

/**
 * 勋章分组列表：每组标题和组内勋章；点击查看详情，可领取的勋章在详情中领取
 */
public class MedalWWAdapter extends BaseQuickAdapter<MedalWWResponse.MedalListBean, BaseViewHolder> {

    private final Activity activity;
    private final MedalWWActivity.GetMedalCallBack getMedalCallBack;

    public MedalWWAdapter(int layoutResId, List<MedalWWResponse.MedalListBean> data, Activity activity, MedalWWActivity.GetMedalCallBack getMedalCallBack) {
        super(layoutResId, data);
        this.activity = activity;
        this.getMedalCallBack = getMedalCallBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, MedalWWResponse.MedalListBean item) {
        holder.setText(R.id.tv_medalType, item.getTitle());
        GridLayout gl_medal = holder.getView(R.id.gl_medal);
        // Clears the cells left by whatever group this recycled holder showed last; without this,
        // the grid would grow on every rebind.
        gl_medal.removeAllViews();
        // A null list leaves the title set and the grid empty.
        if (item.getList() == null) {
            return;
        }
        for (final MedalWWResponse.MedalListBean.ListBean bean : item.getList()) {
            // 2-已领取 3-可领取：彩色图，否则灰色图
            boolean got = bean.getFlagstatus() == 2 || bean.getFlagstatus() == 3;
            View cell = MedalMyWWAdapter.addMedal(gl_medal, bean.getMedalname(), got ? bean.getActivate_img_url() : bean.getDeactivate_img_url());
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the activity's callback on to the detail dialog, which
                    // MedalMyWWAdapter does not do.
                    new MedalDetailWWDialog(activity, bean, activity, getMedalCallBack).show();
                }
            });
        }
    }
}
