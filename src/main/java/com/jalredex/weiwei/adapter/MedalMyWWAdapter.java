/*
 * Shows the user's medals in a grid and opens the medal detail dialog when one is tapped. Its two
 * static helpers also build the medal cells that MedalWWAdapter and MedalShWWAdapter put into
 * their group grids. convert chooses the coloured or grey image and hands it to bindMedal.
 * addMedal inflates a cell, binds it the same way and sizes it to an equal column share.
 */
package com.jalredex.weiwei.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalredex.weiwei.R;
import com.jalredex.weiwei.dialog.MedalDetailWWDialog;
import com.jalredex.weiwei.model.response.mine.MedalWWResponse;

import java.util.List;

/**
 * 我的勋章（网格），点击查看勋章详情
 */
public class MedalMyWWAdapter extends BaseQuickAdapter<MedalWWResponse.MedalListBean.ListBean, BaseViewHolder> {

    private final Activity activity;

    public MedalMyWWAdapter(int layoutResId, List<MedalWWResponse.MedalListBean.ListBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, final MedalWWResponse.MedalListBean.ListBean item) {
        // 2-已领取 3-可领取：彩色图，否则灰色图
        boolean got = item.getFlagstatus() == 2 || item.getFlagstatus() == 3;
        bindMedal(holder.itemView, item.getMedalname(), got ? item.getActivate_img_url() : item.getDeactivate_img_url());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last argument is null here, whereas MedalWWAdapter passes its
                // GetMedalCallBack.
                new MedalDetailWWDialog(activity, item, activity, null).show();
            }
        });
    }

    /**
     * 勋章格子（item_medal_ww）：名称和图片
     */
    static void bindMedal(View cell, String name, String imgUrl) {
        ((TextView) cell.findViewById(R.id.tv_medalName)).setText(name);
        // Glide.with(cell) ties the load to the cell's host. Loading into the same ImageView
        // replaces any earlier request, which matters for recycled cells.
        Glide.with(cell).load(imgUrl).into((ImageView) cell.findViewById(R.id.iv_medalIcon));
    }

    /**
     * 在分组的三列网格中加一个勋章格子
     */
    static View addMedal(GridLayout gl_medal, String name, String imgUrl) {
        // Inflating with the grid as parent but without attaching lets the XML layout attributes
        // resolve. The cell is then added below with its own params.
        View cell = LayoutInflater.from(gl_medal.getContext()).inflate(R.layout.item_medal_ww, gl_medal, false);
        bindMedal(cell, name, imgUrl);
        // Undefined row and column let GridLayout place cells in order. Column weight 1 with width
        // 0 splits the width evenly, so in a three-column grid a fourth medal starts a second row
        // at one third of the width.
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        lp.width = 0;
        gl_medal.addView(cell, lp);
        // Returned so that the caller can attach its own click listener.
        return cell;
    }
}
