/*
 * Bridges a WebView page to native code. Each @JavascriptInterface method is called from page
 * script and forwards to UiWWManager navigation, a reward dialog, an EventBus post, or a
 * rewarded-video flow in RewardVideoWWUtils. Android runs bridge calls on a WebView background
 * thread, so the dialog and video methods hop to the main thread through the executor's
 * main-thread queue. The navigation methods call UiWWManager directly. The account path builds an
 * RSA-encoded RewardVideoWWRequest, posts it to the task reward endpoint, and shows a reward
 * dialog only when ret_code is 1.
 */
package com.jalredex.weiwei.plugin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.hnpf.lib.common.utils.AESUtils;
import com.hnpf.lib.common.utils.LogUtil;
import com.hnpf.lib.common.utils.RSAUtil;
import com.hnpf.lib.common.utils.StringToolsUtils;
import com.zenreren.adsdk.executor.DefaultExecutorSupplier;
import com.jalredex.weiwei.manager.RequestWWManager;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.manager.UiWWManager;
import com.jalredex.weiwei.model.event.MainFragmeWWEvent;
import com.jalredex.weiwei.model.request.reward.RewardVideoWWRequest;
import com.jalredex.weiwei.model.response.reward.RewardWWResponse;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class JsWWUtils implements Serializable {
    private final String TAG = "AJsUtils";
    private Context mContext;

    /**
     * Every bridged call uses this activity as the target for navigation, dialogs and ad playback,
     * so it is fixed at construction.
     */
    private final Activity myActivity;
    private WebView mWebView;
    private boolean isFragment = false;

    /**
     * android Fragment和JS交互
     *
     * @param context
     * @param activity
     * @param isFragment
     */
    public JsWWUtils(Context context, Activity activity, boolean isFragment) {
        // This constructor leaves mWebView null, while the second one also stores the WebView.
        this.mContext = context;
        this.myActivity = activity;
        this.isFragment = isFragment;
    }


    /**
     * android Activity和JS交互
     *
     * @param context
     * @param mWebView
     * @param activity
     * @param isFragment
     */
    public JsWWUtils(Context context, WebView mWebView, Activity activity, boolean isFragment) {
        this.mContext = context;
        this.myActivity = activity;
        this.isFragment = isFragment;
        this.mWebView = mWebView;
    }


    @JavascriptInterface
    public void toLogin() {
        UiWWManager.getInstance().toMobileLoginActivity(myActivity);
    }

    /**
     * 弹出奖励框
     */
    @JavascriptInterface
    public void showRewardDialog(final String position, final String rewardDes, final String rewardTitle) {
        // Android only lets the UI thread build views, so the dialog is created there. The bridge
        // call itself returns to the page at once, before the dialog appears.
        DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
            @Override
            public void run() {
                UiWWManager.getInstance().showRewardDialog(myActivity, position, rewardDes, rewardTitle);
            }
        });

    }

    /**
     * 账号提币
     *
     * @param position/taskName
     * @param transmit_param/reward_txt
     */
    @JavascriptInterface
    public void accountRewardDialog(final String position, final String transmit_param) {
        // Queued to the main thread like showRewardDialog. The request then runs through
        // RequestWWManager, which reports back through a listener.
        DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
            @Override
            public void run() {
                requestAccountAndAward(myActivity, position, transmit_param);
            }
        });
    }


    /**
     * 观看视频获取获取奖励
     *
     * @param position/taskName
     * @param transmit_param/reward_txt
     */
    @JavascriptInterface
    public void showVideoAndReward(final String position, final String transmit_param) {
        DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
            @Override
            public void run() {
                String adLocation;

                // equals is called on the literal, so a null position does not throw. It simply
                // falls through to the empty location.
                if ("task_video".equals(position)) {
                    adLocation = "taskcenter_videotask_rewardvideo";   //视频金币任务广告位置
                } else if ("dzp_sm_video".equals(position)) {
                    adLocation = "taskcenter_bigwheel_rewardvideo";  //转盘广告位置
                } else {
                    adLocation = "";
                }

                // On success, the reward request is sent with the original position and
                // transmit_param so the server knows which task the view belongs to. The fail and
                // cancel callbacks do nothing, so the page gets no native notice in those cases.
                RewardVideoWWUtils.getInstance().openRewardVideo(myActivity, adLocation, new RewardVideoWWUtils.OnVideoEventListener() {
                    @Override
                    public void videoAdSuccess() {
                        //视频完成看完，调用任务接口
                        RewardVideoWWUtils.getInstance().requestNewVideoAward(myActivity, position, transmit_param);
                    }

                    @Override
                    public void videoAdFail() {

                    }

                    @Override
                    public void videoCancel() {

                    }
                });
            }
        });
    }


    /**
     * 跳转网页
     *
     * @param url
     */
    @JavascriptInterface
    public void toWebViewActivity(final String url) {
        // Unlike the dialog methods, this runs on the bridge thread. UiWWManager receives the
        // page-supplied url unchanged.
        UiWWManager.getInstance().toWebViewActivity(myActivity, url);
    }


    /**
     * 跳转微信授权
     */
    @JavascriptInterface
    public void toBindWXNoNeedLogin(String data) {
        //去绑定微信
        Log.i(TAG, "toDoBindWXAuth: 去绑定微信 -- " + data);
    }

    /**
     * Like toBindWXNoNeedLogin, this only logs the page data under the same tag and message. No
     * binding happens natively.
     */
    @JavascriptInterface
    public void toBindTXWX(String data) {
        //去绑定微信
        Log.i(TAG, "toDoBindWXAuth: 去绑定微信 -- " + data);
    }

    /**
     * 绑定手机
     */
    @JavascriptInterface
    public void bindPhone() {
        // Called directly from the bridge thread, like the other navigation methods.
        UiWWManager.getInstance().tobingMobileActivity(myActivity);
    }


    @JavascriptInterface
    public void toMedal() {
        UiWWManager.getInstance().toMedalActivity(myActivity);
    }

    /**
     * 打开指定fragment
     *
     * @param position 简写的标志tab位置
     */
    @JavascriptInterface
    public void toMainFragment(int position) {
        // A sticky post keeps the event in EventBus after delivery. A subscriber that registers
        // after this call still receives the tab position.
        EventBus.getDefault().postSticky(new MainFragmeWWEvent(position));
    }


    @JavascriptInterface
    public void toOpenBrowserActivity(final String url) {
        UiWWManager.getInstance().toOpenBrowserActivity(myActivity, url);
    }


    /**
     * 1）调账号提币接口
     * 2）调用UI接口
     *
     * @param ctype/position         广告类型 新手任务给ntask
     * @param transmit_param
     */
    private void requestAccountAndAward(final Activity activity, String ctype, String transmit_param) {

        // The request carries ctype and transmit_param both as plain fields and inside the encoded
        // data string.
        final RewardVideoWWRequest request = new RewardVideoWWRequest();
        request.setCtype(ctype);
        request.setTransmit_param(transmit_param);
        try {
            // The data is RSAUtil.encode of "optime#ctype#transmit_param". For example, optime
            // 1700, ctype ntask and param abc give "1700#ntask#abc". The first argument to encode
            // is the AES-decoded value of SharePreWWManager.getUrlUserPic().
            request.setData(RSAUtil.encode(AESUtils.decodeData(SharePreWWManager.getUrlUserPic(),
                    "YOUR_AES_KEY"), new StringBuffer()
                    .append(request.getOptime())
                    .append("#")
                    .append(ctype)
                    .append("#")
                    .append(transmit_param)
                    .toString()));
        } catch (Exception e) {
            // If decoding or encoding throws, the trace is printed and the request is still sent
            // without the data that setData would have set.
            e.printStackTrace();
        }
        // Serialized only after setData, so the encoded string is part of the JSON body.
        String json = JSON.toJSONString(request);
        final RequestParams mPostRequest = new RequestParams(SharePreWWManager.getHostApi() + "/task/reward");
        // The sppid header value is produced by the request object itself and travels alongside
        // the JSON body.
        mPostRequest.addHeader("sppid", request.decodeSppid());
        mPostRequest.setBodyContentType("application/json");
        mPostRequest.setBodyContent(json);
        LogUtil.e(TAG, "request " + json);
        RequestWWManager.getInstance().post(mPostRequest, new RequestWWManager.ResponseListener() {
            @Override
            public void onSuccess(String result) {

                // An empty body or a parse failure is only logged, and any ret_code other than 1
                // is ignored silently. Only ret_code 1 shows the dialog, with the server's tips
                // and a fixed title.
                if (!StringToolsUtils.isEmpty(result)) {
                    try {
                        RewardWWResponse rewardResponse = JSON.parseObject(result, RewardWWResponse.class);
                        if (rewardResponse != null && rewardResponse.getRet_code() == 1) {
                            UiWWManager.getInstance().showRewardDialog(activity, "",rewardResponse.getTips(), "恭喜获得");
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


}
