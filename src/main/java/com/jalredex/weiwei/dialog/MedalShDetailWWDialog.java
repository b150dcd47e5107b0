/*
 * Shows the details of one exchangeable medal and passes it back to the caller when the user
 * redeems it. Status 2 shows the activated image and the date and hides the redeem button. Status
 * 1 and any other value show the deactivated image and a button labelled with the exchange cost;
 * values other than 1 also get a different button background. A tap on the button shows a toast
 * for status 0, and otherwise dismisses the dialog and hands the bean to GetMedalShCallBack. The
 * halo rotates in every state but is coloured only for status 2.
 */
package com.jalredex.weiwei.dialog;

import android.app.Activity;
import android.app.Dialog;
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
import com.jalredex.weiwei.activity.MedalShWWActivity;
import com.jalredex.weiwei.manager.UiWWManager;
import com.jalredex.weiwei.model.response.mine.MedalShWWResponse;

public class MedalShDetailWWDialog extends Dialog {
    public String TAG = "DialogMedalShDetail";
    private ImageView iv_medalLight;
    private ImageView iv_medalIcon;
    private ImageView iv_close;
    private TextView tv_medalName;
    private TextView tv_medalDes;
    private TextView tv_medalDate;
    private LinearLayout ll_getMedal;
    private TextView tv_exchangeCoin;

    private final Activity activity;
    private final MedalShWWResponse.MedalListBean.ListBean data;
    private final MedalShWWActivity.GetMedalShCallBack getMedalShCallBack;

    /**
     * context backs the dialog window and Glide, while activity loads the halo animation; both are
     * Activity objects and may be the same instance. data must be non-null.
     */
    public MedalShDetailWWDialog(Activity context, MedalShWWResponse.MedalListBean.ListBean data, Activity activity, MedalShWWActivity.GetMedalShCallBack getMedalShCallBack) {
        super(context, R.style.dialog_custom);
        setContentView(R.layout.dialog_medal_sh_detail_ww);
        this.activity = activity;
        this.data = data;
        this.getMedalShCallBack = getMedalShCallBack;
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
        ll_getMedal = findViewById(R.id.ll_getMedal);
        tv_exchangeCoin = findViewById(R.id.tv_exchangeCoin);


        String imgUrl = "";
        // 判断勋章状态 已获得-彩色 未获得-黑色
        if (data.getFlagstatus() == 2) {
            imgUrl = data.getActivate_img_url();
            tv_medalDate.setVisibility(View.VISIBLE);
            ll_getMedal.setVisibility(View.GONE);
            tv_medalDate.setText(data.getDate());
        } else if (data.getFlagstatus() == 1) {
            imgUrl = data.getDeactivate_img_url();
            tv_medalDate.setVisibility(View.GONE);
            ll_getMedal.setVisibility(View.VISIBLE);
            // The label is the coin cost followed by the word for exchange; for example, a cost of
            // 200 gives 200 and then that word.
            tv_exchangeCoin.setText(data.getExchange_coin() + "兑换");
        } else {
            imgUrl = data.getDeactivate_img_url();
            tv_medalDate.setVisibility(View.GONE);
            ll_getMedal.setVisibility(View.VISIBLE);
            // Only this fallback branch, which covers status 0 and any value not listed above,
            // swaps in the own-coin background for the button.
            ll_getMedal.setBackgroundResource(R.drawable.bg_medal_own_coin_ww);
            tv_exchangeCoin.setText(data.getExchange_coin() + "兑换");
        }

        Glide.with(getContext()).load(imgUrl).into(iv_medalIcon);
        tv_medalName.setText(data.getMedalname());
        tv_medalDes.setText(data.getComments());

        ll_getMedal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果勋章状态为：0 未达到勋章条件  1-达到满足条件待兑换  2-已兑换
                if (data.getFlagstatus() == 0) {
                    // Status 0 only shows a toast and leaves the dialog open. Any other status
                    // reaching this point is 1 or an unlisted value, since status 2 hides the
                    // button, and it goes to the callback.
                    UiWWManager.showShortToast("请继续努力！");
                } else {
                    // With a null callback, the tap neither dismisses the dialog nor does anything
                    // else.
                    if (getMedalShCallBack != null) {
                        dismiss();
                        getMedalShCallBack.callBack(data);
                    }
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
            // Every status starts the same rotation, and only status 2 swaps the gray halo for the
            // coloured one.
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.rotate_anim_ww);
            iv_medalLight.setImageResource(R.drawable.ic_medal_light_ww);
            iv_medalLight.startAnimation(anim);
        } else if (data.getFlagstatus() == 1) {
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.rotate_anim_ww);
            iv_medalLight.setImageResource(R.drawable.ic_medal_light_gray_ww);
            iv_medalLight.startAnimation(anim);
        } else {
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.rotate_anim_ww);
            iv_medalLight.setImageResource(R.drawable.ic_medal_light_gray_ww);
            iv_medalLight.startAnimation(anim);
        }

    }

    /**
     * 初始化参数
     */
    private void initLayoutParams() {
        // Centres the window and sets its animation, leaving its width and padding at the style's
        // values.
        Window window = getWindow();
        window.setWindowAnimations(R.style.bottom_dialog_animation);
        window.setGravity(Gravity.CENTER);
    }
}
