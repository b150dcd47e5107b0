/*
 * Plays a video ad and then claims a reward from the server. openRewardVideo reports success at
 * once when the stored analyze flag is 1. Otherwise it picks at random between a full-screen video
 * and a rewarded video, and the caller's OnVideoEventListener hears success, failure or cancel.
 * Rewarded videos signal success on reward verification, and full-screen ones on close.
 * requestNewVideoAward then posts an RSA-encoded request and shows the reward dialog on ret_code
 * 1. A loading dialog, held in one static field, covers the rewarded path until the ad appears or
 * fails.
 */
package com.jalredex.weiwei.plugin;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.hnpf.lib.common.utils.AESUtils;
import com.hnpf.lib.common.utils.RSAUtil;
import com.hnpf.lib.common.utils.StringToolsUtils;
import com.jalredex.weiwei.constant.AdvMAPWWConstans;
import com.jalredex.weiwei.constant.UrlWWConstant;
import com.jalredex.weiwei.dialog.RedPackageLoadingWWDialog;
import com.jalredex.weiwei.manager.RequestWWManager;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.manager.UiWWManager;
import com.jalredex.weiwei.model.request.reward.RewardVideoWWRequest;
import com.jalredex.weiwei.model.response.reward.RewardWWResponse;
import com.zenreren.adsdk.core.XzAdError;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.core.builder.XzAdSlot;
import com.zenreren.adsdk.listener.VideoAdListener;
import com.zenreren.adsdk.model.XzAdCallbackModel;
import com.zenreren.adsdk.utils.JkLogUtils;

import java.util.Random;

import org.xutils.http.RequestParams;

public class RewardVideoWWUtils {


    /**
     * Created on the first getInstance call and then reused, so the instance fields below are
     * shared by every caller.
     */
    private static RewardVideoWWUtils instance;

    /**
     * On the rewarded path, a verified view calls videoAdSuccess and the later close calls
     * videoCancel. Both may fire for one ad, so implementers must not treat cancel as undoing
     * success.
     */
    public interface OnVideoEventListener {

        /**
         * 视频完整播放，回调是否成功回调接口
         */
        void videoAdSuccess();

        /**
         * 广告加载或播放失败
         */
        void videoAdFail();

        /**
         * 视频关闭
         */
        void videoCancel();
    }

    public static RewardVideoWWUtils getInstance() {

        if (instance == null) {
            instance = new RewardVideoWWUtils();
        }

        return instance;

    }


    /**
     * getSimpleName makes the log tag the class name, RewardVideoWWUtils.
     */
    public String TAG = getClass().getSimpleName();
    private Activity myActivity;

    /**
     * Static, so only the most recently created loading dialog is tracked. showLoading replaces
     * the reference, and closeLoading dismisses whichever one it holds.
     */
    private static RedPackageLoadingWWDialog redPackageLoadingDialog;
    public static boolean videoIsPre = false;
    /**
     * Evaluated once, when the singleton is built. openRewardVideo re-reads SharePreWWManager on
     * each call, so a later change to the stored flag is seen there.
     */
    private boolean isAnalyze = SharePreWWManager.getIsAnalyze() == 1;


    public void openRewardVideo(Activity activity, String adLocation, OnVideoEventListener onVideoEventListener) {

        // When the stored flag is 1, no ad is shown and success is reported synchronously. The
        // caller's reward request therefore runs straight away.
        if (SharePreWWManager.getIsAnalyze() == 1) {
            onVideoEventListener.videoAdSuccess();
            return;
        }

        Random random = new Random();
        // nextInt(3) yields 0, 1 or 2. A 0 picks the full-screen slot, while 1 and 2 pick the
        // rewarded slot, a one-in-three versus two-in-three split.
        int value = random.nextInt(3);

        if(value == 0 ){
            showFullVideo(activity,AdvMAPWWConstans.getFullvideo(), onVideoEventListener);
        }else{
            showloadVideoAD(activity, AdvMAPWWConstans.getRewardvideo(), onVideoEventListener);
        }
    }

    public static String videoPreAdvid = "";

    public static long videoPreTime;

    public void preLoadVideoAd(Activity activity, final String adLocation) {

    }

    public static String cahe_advid = "";
    private void showloadVideoAD(Activity activity, final String advid, OnVideoEventListener onVideoEventListener) {
        // Preload is off, so the SDK loads and plays the ad in one step.
        XzAdSlot xzAdSlot = new XzAdSlot.Builder()
                .setPreload(false)
                .setAdLocation(advid)
                .build();
        // Shown before the load starts so the user sees progress while the SDK fetches. Only
        // onAdPresent or onAdFailed dismisses it.
        showLoading(activity);
        XzAdSdkManager.get().loadVideoAdx(activity, xzAdSlot, new VideoAdListener() {


            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdCached() {

            }

            @Override
            public void onRewardVerify() {
                // Success is tied to reward verification rather than onVideoComplete, so the
                // listener's reward step waits for the SDK to confirm the reward.
                onVideoEventListener.videoAdSuccess();

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdPresent() {
                closeLoading();
            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onAdClose(XzAdCallbackModel callbackModel) {
                // Close reports cancel even after a verified reward, then passes the same slot to
                // preLoadVideoAd.
                onVideoEventListener.videoCancel();
                preLoadVideoAd(activity, advid);
            }

            @Override
            public void onAdFailed(XzAdError adError) {
                // The dialog is dismissed before the failure is reported, so the spinner does not
                // stay up on this path.
                closeLoading();
                onVideoEventListener.videoAdFail();

            }
        });

        JkLogUtils.e(" <------------loadRewardVideoAd --------------------> ");
    }


    /**
     * Uses the same callback wiring as showloadVideoAD but calls showPreloadVideoAdx, which plays
     * an ad the SDK already holds for this slot.
     */
    private void showPreloadVideoAD(Activity activity, final String advid, OnVideoEventListener onVideoEventListener) {

        JkLogUtils.e(" <------------showPreloadVideoAD --------------------> ");
        showLoading(activity);
        XzAdSlot xzAdSlot = new XzAdSlot.Builder()
                .setAdLocation(advid)
                .build();
        XzAdSdkManager.get().showPreloadVideoAdx(activity, xzAdSlot, new VideoAdListener() {

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdCached() {

            }

            @Override
            public void onRewardVerify() {
                onVideoEventListener.videoAdSuccess();
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdPresent() {
                closeLoading();
            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onAdClose(XzAdCallbackModel callbackModel) {
                Log.d("showPreloadVideoAD", "onAdClose: ==========================");
                onVideoEventListener.videoCancel();

                preLoadVideoAd(activity, advid);
            }

            @Override
            public void onAdFailed(XzAdError adError) {
                closeLoading();
                onVideoEventListener.videoAdFail();

            }
        });
    }


    /**
     * 全屏视频没有奖励回调，关闭即视为成功
     * @param activity
     * @param adLocation
     * @param onVideoEventListener
     */
    private void showFullVideo(Activity activity, String adLocation, OnVideoEventListener onVideoEventListener) {
        // This path shows no loading dialog, so the dialog handling on the other paths does not
        // apply here.
        XzAdSlot xzAdSlot = new XzAdSlot.Builder()
                .setJudge(false)
                .setAdLocation(adLocation)
                .build();
        XzAdSdkManager.get().loadVideoAdx(activity, xzAdSlot, new VideoAdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdCached() {

            }

            @Override
            public void onRewardVerify() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdPresent() {

            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onAdClose(XzAdCallbackModel callbackModel) {
                // Close is the only success signal on this path, so closing early still reaches
                // videoAdSuccess.
                onVideoEventListener.videoAdSuccess();
            }

            @Override
            public void onAdFailed(XzAdError adError) {
                // No loading dialog to dismiss here, so failure only notifies the listener.
                onVideoEventListener.videoAdFail();

            }
        });
    }


    /**
     * 请求奖励
     *
     * @param activity
     * @param ctype    广告类型 新手任务给ntask
     */
    public void requestNewVideoAward(final Activity activity, String ctype, String transmit_param) {
        // Uses the same request building, encoding and posting as
        // JsWWUtils.requestAccountAndAward, but posts to UrlWWConstant.APPURL_VIDEOREWARD instead
        // of /task/reward.
        final RewardVideoWWRequest request = new RewardVideoWWRequest();
        request.setCtype(ctype);
        request.setTransmit_param(transmit_param);
        try {
            // The encoded payload is "optime#ctype#transmit_param". For example, ctype task_video
            // with an empty param gives "<optime>#task_video#".
            request.setData(RSAUtil.encode(AESUtils.decodeData(SharePreWWManager.getUrlUserPic(),
                    "YOUR_AES_KEY"), new StringBuffer()
                    .append(request.getOptime())
                    .append("#")
                    .append(ctype)
                    .append("#")
                    .append(transmit_param)
                    .toString()));
        } catch (Exception e) {
            // An encoding failure is only printed, and the request still goes out.
            e.printStackTrace();
        }
        String json = JSON.toJSONString(request);
        final RequestParams mPostRequest = new RequestParams(SharePreWWManager.getHostApi() + UrlWWConstant.APPURL_VIDEOREWARD);
        mPostRequest.addHeader("sppid", request.decodeSppid());
        mPostRequest.setBodyContentType("application/json");
        mPostRequest.setBodyContent(json);
        RequestWWManager.getInstance().post(mPostRequest, new RequestWWManager.ResponseListener() {
            @Override
            public void onSuccess(String result) {

                // Only ret_code 1 leads to the dialog. Empty bodies, parse errors and network
                // errors are logged, and other codes are ignored.
                if (!StringToolsUtils.isEmpty(result)) {
                    try {
                        RewardWWResponse rewardResponse = JSON.parseObject(result, RewardWWResponse.class);
                        if (rewardResponse != null && rewardResponse.getRet_code() == 1) {
                            UiWWManager.getInstance().showRewardDialog(activity,"",rewardResponse.getTips(), "恭喜获得");
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "MobileCodeCommonResponse解析失败");
                    }
                } else {
                    Log.e(TAG, "网络请求失败");
                }
            }

            @Override
            public void onError(String message) {
                Log.e(TAG, "网络请求失败");
            }
        });
    }

    /**
     * A new dialog is created on each call. The isFinishing check keeps it from showing on an
     * activity that is closing, and any exception raised while showing is printed and swallowed.
     */
    private void showLoading(Activity activity) {
        try {
            redPackageLoadingDialog = new RedPackageLoadingWWDialog(activity);
            if (!activity.isFinishing()) {
                redPackageLoadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    private void closeLoading() {
        try {
            // The null check covers a close that happens before any showLoading call. Errors from
            // dismiss are printed and ignored.
            if (redPackageLoadingDialog != null) {
                redPackageLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
