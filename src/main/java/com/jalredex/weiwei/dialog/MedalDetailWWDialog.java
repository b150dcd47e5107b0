/*
 * Shows the details of one medal and, when its status is 3, passes it back to the caller to claim.
 * initView uses getFlagstatus() to choose the button background, button label, image URL and date
 * visibility. Statuses 3 and 2 show the activated image and the date, and any other value shows
 * the deactivated image and hides the date. Glide loads the chosen URL into iv_medalIcon, and the
 * halo image rotates only for status 2.
 */
package com.jalredex.weiwei.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalredex.weiwei.R;
import com.jalredex.weiwei.activity.MedalWWActivity;
import com.jalredex.weiwei.model.response.mine.MedalWWResponse;

/**
 * 勋章详情
 */

public class MedalDetailWWDialog extends Dialog {
    private ImageView iv_medalLight;
    private ImageView iv_medalIcon;
    private ImageView iv_close;
    private TextView tv_medalName;
    private TextView tv_medalDes;
    private TextView tv_medalDate;
    private LinearLayout ll_share;
    private TextView tv_exchangeCoin;
    private TextView tv_rewardDes;

    private final Activity activity;
    private final MedalWWResponse.MedalListBean.ListBean data;
    private final MedalWWActivity.GetMedalCallBack getMedalCallBack;
    private String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * context backs the dialog window and Glide, while activity is used only to load the halo
     * animation. data must be non-null, because initView reads it without a check.
     */
    public MedalDetailWWDialog(Context context, MedalWWResponse.MedalListBean.ListBean data, Activity activity, MedalWWActivity.GetMedalCallBack getMedalCallBack) {
        super(context, R.style.dialog_custom);
        setContentView(R.layout.dialog_medal_detail_ww);
        this.activity = activity;
        this.data = data;
        this.getMedalCallBack = getMedalCallBack;
        setCanceledOnTouchOutside(false);
        initLayoutParams();
        initView();
    }

    private void initView() {
        iv_medalLight = findViewById(R.id.iv_medalLight);
        iv_medalIcon = findViewById(R.id.iv_medalIcon);
        iv_close = findViewById(R.id.iv_close);
        tv_medalName = findViewById(R.id.tv_medalName);
        tv_medalDes = findViewById(R.id.tv_medalDes);
        tv_medalDate = findViewById(R.id.tv_medalDate);
        ll_share = findViewById(R.id.ll_share);
        tv_exchangeCoin = findViewById(R.id.tv_exchangeCoin);
        tv_rewardDes = findViewById(R.id.tv_rewardDes);


        // Statuses 3 and 2 differ only in the button label. Every other value, for example 0 or 1,
        // falls to the last branch, which uses the un-got background, the deactivated image and a
        // hidden date.
        String imgUrl = "";
        // 判断勋章状态 已获得-彩色 未获得-黑色
        if (data.getFlagstatus() == 3) {
            ll_share.setBackgroundResource(R.drawable.bg_medal_share_ww);
            tv_exchangeCoin.setText("领取");
            imgUrl = data.getActivate_img_url();
            tv_medalDate.setVisibility(View.VISIBLE);
            tv_medalDate.setText(data.getDate());
        } else if (data.getFlagstatus() == 2) {
            ll_share.setBackgroundResource(R.drawable.bg_medal_share_ww);
            tv_exchangeCoin.setText("已领取");
            imgUrl = data.getActivate_img_url();
            tv_medalDate.setVisibility(View.VISIBLE);
            tv_medalDate.setText(data.getDate());
        } else {
            ll_share.setBackgroundResource(R.drawable.bg_medal_un_get_ww);
            tv_exchangeCoin.setText("未获得");
            imgUrl = data.getDeactivate_img_url();
            tv_medalDate.setVisibility(View.GONE);
        }

        // Glide is bound to the dialog's own context, and the URL comes from whichever status
        // branch matched.
        Glide.with(getContext()).load(imgUrl).into(iv_medalIcon);
        tv_medalName.setText(data.getMedalname());
        tv_medalDes.setText(data.getComments());
        tv_rewardDes.setText(data.getReward_text());

        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog dismisses first and calls back only for status 3, so tapping a
                // claimed or unobtained medal just closes it.
                dismiss();
                // 3-可领取：领取奖励
                if (data.getFlagstatus() == 3 && getMedalCallBack != null) {
                    // Passes the same bean that this dialog displays, so the caller claims that
                    // specific medal.
                    getMedalCallBack.callBack(data);
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 动画
        if (data.getFlagstatus() == 2) {
            // Only status 2 gets the coloured, spinning halo. Status 3, even though it can be
            // claimed, gets the gray halo with no animation.
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.rotate_anim_ww);
            iv_medalLight.setImageResource(R.drawable.ic_medal_light_ww);
            iv_medalLight.startAnimation(anim);
        } else {
            iv_medalLight.setImageResource(R.drawable.ic_medal_light_gray_ww);
        }

    }

    /**
     * 初始化参数
     */
    private void initLayoutParams() {
        // Centres the window and sets the enter and exit animation, but leaves its width and decor
        // padding at the style's values.
        Window window = getWindow();
        window.setWindowAnimations(R.style.bottom_dialog_animation);
        window.setGravity(Gravity.CENTER);
    }
}
