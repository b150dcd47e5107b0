/*
 * Shows a reward dialog with the server's tips text, a native ad in rl_expressContent, and buttons
 * to close it or claim the reward. Both constructors set the content view before initLayoutParams
 * and initView, because those steps look up the views that the layout creates. When the
 * SharePreWWManager flag equals 1, the word for coins in the tips becomes the word for points, no
 * ad is requested and no delayed handler message is posted. Claiming calls the optional
 * OnGoldGetListener, plays a sound and then cancels the dialog.
 */
package com.jalredex.weiwei.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hnpf.lib.common.utils.StringToolsUtils;
import com.jalredex.weiwei.R;
import com.jalredex.weiwei.constant.AdvMAPWWConstans;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.model.response.reward.RewardWWResponse;
import com.jalredex.weiwei.widget.MoveAroundWWFrameLayout;
import com.jalredex.weiwei.widget.RoundWWRectLayout;
import com.zenreren.adsdk.core.XzAdError;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.core.builder.XzAdSlot;
import com.zenreren.adsdk.listener.NativeAdListener;
import com.zenreren.adsdk.model.XzAdCallbackModel;

/**
 * 领取金币dialog
 */

public class CoinAwardWWDialog extends Dialog {
    private final Activity activity;
    /**
     * Read once, when the dialog is constructed, and used by initView; loadAd calls isAnalyze()
     * instead, which reads the preference again at that moment.
     */
    private boolean isAnalyze = SharePreWWManager.getIsAnalyze() == 1;

    private ImageView iv_close;
    private TextView tv_awardDes;
    private RelativeLayout rl_adBottomLayout;
    private TextView tv_adTitle;
    private TextView tv_adDetail;
    private TextView tv_timerText;
    private ImageView iv_adImg;
    private ImageView iv_logo;
    private RoundWWRectLayout rl_expressContent;
    private MoveAroundWWFrameLayout mfl_layout;
    private LinearLayout ll_adLayout;

    private TextView tvAwardReceive;
    private final RewardWWResponse rewardResponse;
    /**
     * Stays null with the three-argument constructor, so the claim button then only plays the
     * sound and cancels the dialog.
     */
    private OnGoldGetListener onGoldGetListener;

    private int time = 3;
    private String adCode;

    public CoinAwardWWDialog(Activity context, String adCode, RewardWWResponse rewardResponse) {
        super(context, R.style.dialog_custom);
        activity = context;
        setContentView(R.layout.dialog_coin_award_ww);
        setCanceledOnTouchOutside(false);
        this.adCode = adCode;
        this.rewardResponse = rewardResponse;
        initLayoutParams();
        initView();
    }

    public CoinAwardWWDialog(Activity context, String adCode, RewardWWResponse rewardResponse, OnGoldGetListener onGoldGetListener) {
        super(context, R.style.dialog_custom);
        activity = context;
        setContentView(R.layout.dialog_coin_award_ww);
        setCanceledOnTouchOutside(false);
        this.adCode = adCode;
        this.rewardResponse = rewardResponse;
        this.onGoldGetListener = onGoldGetListener;
        initLayoutParams();
        initView();
    }

    /**
     * Called from the claim button before the sound starts and before the dialog is cancelled.
     */
    public interface OnGoldGetListener {
        void getGold();
    }

    private void initView() {
        iv_close = findViewById(R.id.iv_close);
        tv_awardDes = findViewById(R.id.tv_awardDes);
        tv_adTitle = findViewById(R.id.tv_adTitle);
        tv_adDetail = findViewById(R.id.tv_adDetail);
        tv_timerText = findViewById(R.id.tv_timerText);
        iv_adImg = findViewById(R.id.iv_adImg);
        iv_logo = findViewById(R.id.iv_logo);
        rl_expressContent = findViewById(R.id.rl_expressContent);
        rl_adBottomLayout = findViewById(R.id.rl_adBottomLayout);
        mfl_layout = findViewById(R.id.mfl_layout);
        tvAwardReceive = findViewById(R.id.tv_award_receive);

        // With a null response, tv_awardDes keeps whatever text the layout gives it.
        if (rewardResponse != null) {
            String tips = rewardResponse.getTips();
            // This happens only when the flag is set and the tips are non-empty, and every
            // occurrence is replaced; for example, tips that mention coins twice get both mentions
            // changed to points.
            if (isAnalyze && !StringToolsUtils.isEmpty(tips)) {
                tips = tips.replace("金币", "积分");
            }
            tv_awardDes.setText(tips);
        }

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        tvAwardReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGoldGetListener != null) {
                    onGoldGetListener.getGold();
                }
                // The listener runs first, then the sound starts on the activity, then cancel()
                // closes the dialog. The sound is skipped if the activity is finishing, but the
                // dialog still closes.
                initMedia();
                cancel();
            }
        });

        // This runs even when the response is null, because loadAd never reads data; only the
        // preference flag checked inside it stops the request.
        loadAd(rewardResponse, rl_expressContent);

        if (isAnalyze) {
            return;
        }
        // Posts message 0 with a 500 ms delay, and the handler routes that message to
        // loadInteractionAd.
        handler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * 初始化参数
     */
    private void initLayoutParams() {
        // Makes the window full width and centred, with zero decor padding, so the layout's own
        // margins decide the visible width.
        Window window = getWindow();
        window.setWindowAnimations(R.style.bottom_dialog_animation);
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * 获取金币 特效
     */
    private void initMedia() {
        // An activity that is finishing gets no sound, so no player is created for a context that
        // is going away.
        if (activity.isFinishing()) {
            return;
        }

        try {
            // create() prepares the player itself and returns null if that fails, so the null
            // check skips playback instead of throwing.
            MediaPlayer mediaPlayer = MediaPlayer.create(activity, R.raw.icon_get);
            if (mediaPlayer != null) {
                Log.i("ReadRewardUI", "mediaPlayer.start()");
                // Nothing else holds this player, so it releases itself when playback completes.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mediaPlayer.start();  // no need to call prepare(); create() does that for you
            }
        } catch (Exception e) {
            // Any exception while creating or starting the player is logged and swallowed, so the
            // cancel() that follows in the click handler still runs.
            Log.e("ReadRewardUI", "获取音效失败 == " + e.getMessage());
        }
    }

    /**
     * 广告加载
     */
    private void loadAd(RewardWWResponse data, RelativeLayout flAdContainer) {
        // Reads the preference again here rather than using the isAnalyze field captured at
        // construction.
        if (isAnalyze()) {
            return;
        }

        // The ad location comes from AdvMAPWWConstans.getNative(), and the SDK draws the ad into
        // flAdContainer.
        XzAdSlot listSlot = new XzAdSlot.Builder()
                .setAdLocation(AdvMAPWWConstans.getNative())
                .build();
        XzAdSdkManager.get().loadNativeAdx(activity, listSlot, flAdContainer, new NativeAdListener() {
            @Override
            public void onAdCached() {

            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClicked() {
            }


            // On failure, and again on close, the container is emptied so no stale ad view stays
            // in the dialog. Any Throwable is printed instead of being thrown back into the SDK
            // callback.
            @Override
            public void onAdFailed(XzAdError adError) {
                try {
                    flAdContainer.removeAllViews();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onAdPresent() {
            }

            @Override
            public void onAdClose(XzAdCallbackModel adCallbackModel) {
                try {
                    flAdContainer.removeAllViews();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onAdSkip() {

            }
        });
    }

    private void loadInteractionAd() {
    }

    public boolean isAnalyze() {
        return SharePreWWManager.getIsAnalyze() == 1;
    }


    /**
     * Built during construction with the Handler(Callback) form, so it uses the creating thread's
     * looper. Returning false lets Handler.handleMessage run after this callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                loadInteractionAd();
            }
            return false;
        }
    });
}
