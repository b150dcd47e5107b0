/*
 * Presents a reward prompt whose title comes from the type string, offers a rewarded video through
 * RewardVideoWWUtils and relays its outcome to OnRedVideoEventListener. Until the guide flag read
 * from preferences is set, a looping finger animation shows and the give-up text stays hidden.
 * After three seconds a delayed handler message reveals that text and marks the guide as shown.
 * Tapping give-up then stores the flag, cancels the dialog and reports videoCancel. A successful
 * video cancels the dialog before reporting success; failure and cancel leave it open.
 */
package com.jalredex.weiwei.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.RenderMode;
import com.jalredex.weiwei.R;
import com.jalredex.weiwei.activity.MainWWActivity;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.plugin.RewardVideoWWUtils;

/**
 * <p>
 * 领取红包弹窗
 */
public class RedPackageWWDialog extends Dialog {

    private final Activity activity;
    private String advid;

    private LinearLayout rlVideoRedbag;
    private TextView tvRedbagMax, tvRewardGiveUp;
    private RelativeLayout rlAdContainer;
    private FrameLayout flAdContainer;
    private LottieAnimationView lottieAnimationView;
    private String adNativeCode = "redpackets_native";
    private String type;
    private boolean isShowedGuide;
    private int clickTimes = 0;
    /**
     * What 2 ends the guide delay by showing the give-up text, setting isShowedGuide and
     * re-enabling both clickable views; what 0 calls loadBottomFeedAD; other codes are ignored.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    loadBottomFeedAD();
                    break;
                case 2:
                    tvRewardGiveUp.setVisibility(View.VISIBLE);
                    isShowedGuide = true;
                    rlVideoRedbag.setClickable(true);
                    tvRewardGiveUp.setClickable(true);
                    break;
            }
            return false;
        }
    });
    private OnRedVideoEventListener onRedVideoEventListener;

    public interface OnRedVideoEventListener {
        //视频广告播放成功
        void videoAdSuccess();

        //视频广告播放失败
        void videoAdFail();

        //取消
        void videoCancel();
    }

    /**
     * The listener is called without null checks, so it must be non-null; isShowedGuide is
     * replaced by the stored value in initView.
     */
    public RedPackageWWDialog(@NonNull Activity activity, String advid, boolean isShowedGuide, String type, OnRedVideoEventListener onRedVideoEventListener) {
        super(activity, R.style.dialog_custom);
        this.activity = activity;
        this.advid = advid;
        this.isShowedGuide = isShowedGuide;
        this.type = type;
        this.onRedVideoEventListener = onRedVideoEventListener;
        setContentView(R.layout.dialog_redpackage_ww);
        //设置点空白处消失，默认为true
        setCanceledOnTouchOutside(false);
        initLayoutParams();
        initView();
    }

    private void initLayoutParams() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.bottom_dialog_animation);// 添加动画
        window.setGravity(Gravity.CENTER);
        // Clearing the decor padding lets the MATCH_PARENT width below reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度填充屏幕
        window.setAttributes(lp);
    }

    private void initView() {
        rlVideoRedbag = findViewById(R.id.rl_video_redbag);
        tvRedbagMax = findViewById(R.id.tv_redbag_max);
        tvRewardGiveUp = findViewById(R.id.tv_reward_give_up);
        flAdContainer = findViewById(R.id.fl_ad_container_video_red);
        lottieAnimationView = findViewById(R.id.lottieAnimationView);
        lottieAnimationView.enableMergePathsForKitKatAndAbove(true);
        // Software rendering up to API 23 (M), hardware rendering on newer releases.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            lottieAnimationView.setRenderMode(RenderMode.SOFTWARE);
        } else {
            lottieAnimationView.setRenderMode(RenderMode.HARDWARE);
        }
        lottieAnimationView.setImageAssetsFolder("images");
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        lottieAnimationView.setAnimation("guide_finger.json");
        lottieAnimationView.playAnimation();
        rlAdContainer = findViewById(R.id.rl_ad_container);
        String redPackageTitile = "";
        // Maps the type to a title, e.g. "righttop" gives 时段积分; null or any unknown value falls
        // back to 步数兑换积分. The text is appended, so any text from the layout stays in front.
        if ("lefttop".equals(type)) {
            redPackageTitile = "运动积分";
        } else if ("leftbottom".equals(type)) {
            redPackageTitile = "成就积分";
        } else if ("righttop".equals(type)) {
            redPackageTitile = "时段积分";
        } else if ("rightbottom".equals(type)) {
            redPackageTitile = "随机积分";
        } else {
            redPackageTitile = "步数兑换积分";
        }
        tvRedbagMax.append(new SpannableString(redPackageTitile));
        // The stored flag, not the constructor argument, decides whether the guide runs.
        isShowedGuide = SharePreWWManager.getZouIsShowGuide();
        tvRewardGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the guide is over, that is, until the stored flag is true or
                // message 2 has fired.
                if (isShowedGuide) {
                    SharePreWWManager.setPreferenceBoolean("SP_ZOU_ISSHOW_GUIDE", true);
                    cancel();
                    onRedVideoEventListener.videoCancel();
                }
            }
        });
        rlVideoRedbag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so repeated taps cannot open several videos; each video
                // callback turns it back on. Only a MainWWActivity host opens the video.
                rlVideoRedbag.setClickable(false);
                if (activity instanceof MainWWActivity) {
                    RewardVideoWWUtils.getInstance().openRewardVideo(activity, advid, new RewardVideoWWUtils.OnVideoEventListener() {

                        @Override
                        public void videoAdSuccess() {
                            // Cancels only if still showing, then re-enables the button and
                            // reports success.
                            if (isShowing()) {
                                cancel();
                            }
                            if (rlVideoRedbag != null) {
                                rlVideoRedbag.setClickable(true);
                            }
                            onRedVideoEventListener.videoAdSuccess();

                        }

                        @Override
                        public void videoAdFail() {
                            if (rlVideoRedbag != null) {
                                rlVideoRedbag.setClickable(true);
                            }
                            onRedVideoEventListener.videoAdFail();
                        }

                        @Override
                        public void videoCancel() {
                            if (rlVideoRedbag != null) {
                                rlVideoRedbag.setClickable(true);
                            }
                            onRedVideoEventListener.videoCancel();

                        }
                    });

                }
            }
        });
        //关闭步数弹窗红包提示一次后，不再显示。
        if (!isShowedGuide) {
            // First run: the animation shows and the give-up text is invisible but still laid out,
            // until message 2 arrives 3000 ms later.
            lottieAnimationView.setVisibility(View.VISIBLE);
            tvRewardGiveUp.setVisibility(View.INVISIBLE);
            handler.sendEmptyMessageDelayed(2, 3000);
        } else {
            lottieAnimationView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                return isShowedGuide;
            default:
                break;
        }
        return false;
    }

    private void loadBottomFeedAD() {

    }
}
