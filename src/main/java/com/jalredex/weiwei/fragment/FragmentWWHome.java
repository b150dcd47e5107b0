/*
 * Shows the walking home screen: a step-progress ring, distance, time and calorie figures from the
 * server, up to four floating red-packet buttons, a step-to-coin button and a native feed ad.
 * requestData posts the current step total to /walk/walkInfo, and initData turns the reply into
 * visible packets, topping up corner slots stored in shared preferences until they match the
 * server's red_packet_count. Tapping a packet or the step button locks all five buttons and runs a
 * reward video, either directly or through RedPackageWWDialog. On success, requestRewardRandom
 * signs the claim with RSA and posts it; an accepted claim clears that slot, reloads the data and
 * opens an award dialog. A Handler re-polls every 30 seconds while the fragment is visible, and
 * EventBus step updates refresh stepSum, which feeds both requests.
 */
package com.jalredex.weiwei.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.hnpf.lib.common.utils.AESUtils;
import com.hnpf.lib.common.utils.LogUtil;
import com.hnpf.lib.common.utils.RSAUtil;
import com.hnpf.lib.common.utils.StringToolsUtils;
import com.jalredex.weiwei.R;
import com.jalredex.weiwei.WWApplication;
import com.jalredex.weiwei.base.BaseWWFragment;
import com.jalredex.weiwei.constant.AdvMAPWWConstans;
import com.jalredex.weiwei.dialog.CoinAwardWWDialog;
import com.jalredex.weiwei.dialog.RedPackageWWDialog;
import com.jalredex.weiwei.dialog.ZouGuideWWDialog;
import com.jalredex.weiwei.manager.RequestWWManager;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.manager.UiWWManager;
import com.jalredex.weiwei.model.event.StepSetWWEvent;
import com.jalredex.weiwei.model.event.StepUpdateWWEvent;
import com.jalredex.weiwei.model.request.zou.WalkInfoWWRequest;
import com.jalredex.weiwei.model.request.zou.WalkRewardWWRequest;
import com.jalredex.weiwei.model.response.zou.WalkInfoWWResponse;
import com.jalredex.weiwei.model.response.zou.WalkRewardWWResponse;
import com.jalredex.weiwei.plugin.RewardVideoWWUtils;
import com.jalredex.weiwei.process.CircleProgress;
import com.jalredex.weiwei.utils.ScreenWWUtils;
import com.jalredex.weiwei.widget.WWRedPackage;
import com.zenreren.adsdk.core.XzAdError;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.core.builder.XzAdSlot;
import com.zenreren.adsdk.listener.NativeAdListener;
import com.zenreren.adsdk.model.XzAdCallbackModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

public class FragmentWWHome extends BaseWWFragment implements View.OnClickListener {
    /**
     * Last parsed /walk/walkInfo reply, or null before the first reply. A rejected reply is also
     * stored here before initData is skipped.
     */
    private WalkInfoWWResponse walkInfoResponse;
    private TextView tv_walkDistance;
    private TextView tv_walkTime;
    private TextView tv_walkCalorie;
    /**
     * Four floating packet buttons. The click, save and preference code refers to them by the slot
     * names lefttop, leftbottom, righttop and rightbottom.
     */
    private WWRedPackage tv_floatLeftTop;
    private WWRedPackage tv_floatLeftBottom;
    private WWRedPackage tv_floatRightTop;
    private WWRedPackage tv_floatRightBottom;
    private TextView tv_stepChangeCoin;
    private LinearLayout ll_awardWay;
    private LinearLayout ll_root;
    private ScrollView scrollView;
    /**
     * Step total read from preferences on each StepUpdateWWEvent. It is sent as the walk value in
     * the info request and embedded in the signed reward string.
     */
    private long stepSum = 0;
    private boolean isSetOffstep = false;
    /**
     * Packet count reported by the server. Once it reaches 4, the polling handler stops calling
     * requestData.
     */
    private int red_packet_count = 0;
    /**
     * Server-supplied key that is echoed back inside the signed reward data.
     */
    private String redkey;
    private FrameLayout flAdContainer;
    private CircleProgress circle_progress_bar;
    private CoinAwardWWDialog coinAwardDialog;
    /**
     * Starting translationY for each button's bobbing animation, read from getTop in initView.
     */
    private int topY_tv_floatLeftTop;
    private int topY_tv_floatLeftBottom;
    private int topY_tv_floatRightTop;
    private int topY_tv_floatRightBottom;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set false when a video flow starts, and true again after the award dialog opens or a claim
     * is rejected.
     */
    private boolean isLoadFeedAd = true;


    //在屏幕可见期间，每30秒调用一次请求
    private long hideTime;
    private final int delayTime = 30000;
    /**
     * Created in the constructor with the no-argument Handler, so it is bound to the constructing
     * thread's looper. Message 200 triggers requestData only while red_packet_count is below 4.
     */
    private Handler myhandler;
    /**
     * Self-rescheduling poll, assigned in the constructor because the field is final. It runs
     * until it is removed in onHiddenChanged or onDestroy.
     */
    private final Runnable runnable;
    private boolean skipRewardVideo = false;

    private boolean isShowedGuide = true;
    /**
     * Per-slot flags mirrored from preferences: 1 means a packet is waiting in that corner, 0
     * means none.
     */
    private int sp_lefttop;
    private int sp_leftbottom;
    private int sp_righttop;
    private int sp_rightbottom;

    public FragmentWWHome() {
        myhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 200 && red_packet_count < 4) {
                    //载入数据
                    requestData();
                }
            }
        };

        runnable = new Runnable() {
            @Override
            public void run() {
                //每隔30秒调用一次
                myhandler.sendEmptyMessage(200);
                // Reposts itself every delayTime (30000 ms), so a single post keeps the poll
                // alive.
                myhandler.postDelayed(this, delayTime);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_zou_ww, container, false);
        // Views must exist before requestData, because its callback writes to them.
        initView(rootView);
        //1.载入数据
        requestData();
        loadFeedAd();
        //2.开始定时请求
        myhandler.postDelayed(runnable, 0);

        // The guide is shown only while the preference says it has not been shown. Both branches
        // preload the same rewarded-video slot.
        if (!SharePreWWManager.getZouIsShowGuide()) {
            showGuide();
            RewardVideoWWUtils.getInstance().preLoadVideoAd(getActivity(), "homepage_redpackets_rewardvideo");

        } else {
            RewardVideoWWUtils.getInstance().preLoadVideoAd(getActivity(), "homepage_redpackets_rewardvideo");
        }
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;

    }


    private void initView(View rootView) {
        ll_root = rootView.findViewById(R.id.ll_root);
        scrollView = rootView.findViewById(R.id.scrollView);
        tv_walkDistance = rootView.findViewById(R.id.tv_walkDistance);
        tv_walkTime = rootView.findViewById(R.id.tv_walkTime);
        tv_walkCalorie = rootView.findViewById(R.id.tv_walkCalorie);
        tv_floatLeftTop = rootView.findViewById(R.id.tv_floatLeftTop);
        tv_floatLeftBottom = rootView.findViewById(R.id.tv_floatLeftBottom);
        tv_floatRightTop = rootView.findViewById(R.id.tv_floatRightTop);
        tv_floatRightBottom = rootView.findViewById(R.id.tv_floatRightBottom);
        // Read straight after inflation, before this view has gone through layout.
        topY_tv_floatLeftTop = tv_floatLeftTop.getTop();
        topY_tv_floatLeftBottom = tv_floatLeftBottom.getTop();
        topY_tv_floatRightTop = tv_floatRightTop.getTop();
        topY_tv_floatRightBottom = tv_floatRightBottom.getTop();
        tv_stepChangeCoin = rootView.findViewById(R.id.tv_stepChangeCoin);
        ll_awardWay = rootView.findViewById(R.id.ll_awardWay);
        tv_floatLeftTop.setOnClickListener(this);
        tv_floatLeftBottom.setOnClickListener(this);
        tv_floatRightTop.setOnClickListener(this);
        tv_floatRightBottom.setOnClickListener(this);
        tv_stepChangeCoin.setOnClickListener(this);
        ll_awardWay.setOnClickListener(this);
        flAdContainer = rootView.findViewById(R.id.fl_ad_container);
        circle_progress_bar = rootView.findViewById(R.id.circle_progress_bar);

        // In analyze mode the help link is hidden, and loadFeedAd also skips the ad.
        if (isAnalyze()) {
            ll_awardWay.setVisibility(View.GONE);
        } else {
            ll_awardWay.setVisibility(View.VISIBLE);
        }


        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh reloads both the ad and the data. The spinner is stopped in the
        // requestData callbacks.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFeedAd();
                requestData();
            }
        });

    }

    private void showGuide() {
        // The top-left packet is hidden even when the activity is already gone and no dialog
        // follows.
        tv_floatLeftTop.setVisibility(View.GONE);

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        new ZouGuideWWDialog(getActivity(), new ZouGuideWWDialog.OnGuideClickListener() {
            @Override
            public void guideClick() {
                // Runs the video flow with position "guide", which requestRewardRandom claims as
                // type guide.
                showVideoDialog("guide");
            }
        }).show();
    }


    /**
     * 请求主页数据
     */
    private void requestData() {
        WalkInfoWWRequest request = new WalkInfoWWRequest();
        // The locally counted steps are reported so the server can compute distance, time and
        // calories.
        request.setWork(stepSum);

        String requestBody = JSON.toJSONString(request);
        RequestParams params = new RequestParams(SharePreWWManager.getHostApi() + "/walk/walkInfo");
        params.addHeader("sppid", request.decodeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(requestBody);
        LogUtil.e(TAG, "request " + requestBody);

        RequestWWManager.getInstance().post(params, new RequestWWManager.ResponseListener() {
            @Override
            public void onSuccess(String result) {
                // The spinner stops on any reply, including empty or rejected ones.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (!StringToolsUtils.isEmpty(result)) {
                    try {
                        walkInfoResponse = JSON.parseObject(result, WalkInfoWWResponse.class);
                        // A ret_code other than 1 shows the server message and leaves the screen
                        // as it was.
                        if (walkInfoResponse == null || walkInfoResponse.getRet_code() != 1) {
                            if (walkInfoResponse != null) {
                                UiWWManager.showShortToast(walkInfoResponse.getMsg_desc());
                            }
                            return;
                        }

                        if (walkInfoResponse.getRet_code() == 1) {
                            // The server total only ever raises the local count. For example, a
                            // server total of 5200 against a local 5000 posts a sticky
                            // StepSetWWEvent(5200); a server total of 4800 posts nothing.
                            if (walkInfoResponse.getWalk() > stepSum) {
                                EventBus.getDefault().postSticky(new StepSetWWEvent((int)walkInfoResponse.getWalk()));
                            }
                            skipRewardVideo = walkInfoResponse.getSkip_reward_video() == 1;
                            skipRewardVideo = false;
                            initData();
                        }
                    } catch (Exception e) {
                        // Any exception from parsing or from initData is only logged.
                        Log.e(TAG, "MobileCodeCommonResponse解析失败");
                    }
                } else {
                    Log.e(TAG, "网络请求失败");
                }
            }

            @Override
            public void onError(String ex) {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                Log.e(TAG, "网络请求失败");
            }
        });
    }


    /**
     * fragment显示状态变化
     * 参数：hidden==true代表跳到了其他fragment 不可见，false代表跳到此fragment可见
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) { // 展示
            // Example: after 20 s hidden, no ad reload; after 45 s hidden, the feed ad is
            // reloaded.
            if (System.currentTimeMillis() - hideTime > delayTime) {
                loadFeedAd();
            }
            //开始timer
            myhandler.postDelayed(runnable, 0);
        } else { // 隐藏
            // Hiding stops the poll; showing the fragment again restarts it immediately.
            hideTime = System.currentTimeMillis();
            //取消timer
            myhandler.removeCallbacks(runnable);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Passing null removes both the pending runnable and any queued 200 messages, so no
        // request fires after destroy.
        myhandler.removeCallbacksAndMessages(null);
    }

    private void initData() {
        if (walkInfoResponse == null) {
            return;
        }

        // The server sends these already formatted as text.
        tv_walkTime.setText(walkInfoResponse.getWorkduration());
        tv_walkCalorie.setText(walkInfoResponse.getCalorie());
        tv_walkDistance.setText(walkInfoResponse.getWorkmile());

        //红包
        red_packet_count = walkInfoResponse.getRed_packet_count();
        redkey = walkInfoResponse.getRedkey();


        //根据剩余红包的数量，显示辅助红包
        sp_lefttop = SharePreWWManager.getPreferenceInt("SP_ZOU_LEFTTOP", 0);
        sp_leftbottom = SharePreWWManager.getPreferenceInt("SP_ZOU_LEFTBOTTOM", 0);
        sp_righttop = SharePreWWManager.getPreferenceInt("SP_ZOU_RIGHTTOP", 0);
        sp_rightbottom = SharePreWWManager.getPreferenceInt("SP_ZOU_RIGHTBOTTOM", 0);

        int sp_total = sp_lefttop + sp_leftbottom + sp_righttop + sp_rightbottom;

        //如果有新的红包，并且新的红包大于sp_total，则要展示补足的红包
        List<String> positionList = new ArrayList<>();
        int addRed = 0;
        // Example: the server reports 3 and only lefttop is stored as 1, so sp_total is 1 and
        // addRed is 2. The candidate list is leftbottom, righttop and rightbottom, and two of
        // these are picked at random. When the server count is at or below sp_total, no flag
        // changes here.
        if (red_packet_count > sp_total) {
            addRed = red_packet_count - sp_total;
            if (sp_lefttop == 0) { //如果没有就存到列表
                positionList.add("lefttop");
            }
            if (sp_leftbottom == 0) {
                positionList.add("leftbottom");
            }
            if (sp_righttop == 0) {
                positionList.add("righttop");
            }
            if (sp_rightbottom == 0) {
                positionList.add("rightbottom");
            }
        }

        // Each pick is removed from the list, so no slot is chosen twice. saveRedBagState also
        // updates the sp_ fields, so the visibility checks below see the new flags.
        for (int i = 0; i < addRed; i++) {
            int index = new Random().nextInt(positionList.size());
            String pos = positionList.get(index);  //取出索引对应的值
            positionList.remove(index);  //删除取出来的值，防止选择到相同的值
            saveRedBagState(pos, 1);  //存储
        }


        // When hidden, top-left is shown only if isShowedGuide is true. When already visible, it
        // starts another animation on every refresh; the other corners animate only when they
        // change from GONE to visible.
        if (sp_lefttop == 1) { //左上角有红包
            if (isAnalyze()) {
                tv_floatLeftTop.setTipContent("运动积分");
            } else {
                tv_floatLeftTop.setTipContent("运动积分");
            }
            if (tv_floatLeftTop.getVisibility() == View.GONE) {
                if (isShowedGuide) {
                    tv_floatLeftTop.setVisibility(View.VISIBLE);
                    setAnim(tv_floatLeftTop, topY_tv_floatLeftTop);
                } else {
                    tv_floatLeftTop.setVisibility(View.GONE);
                }
            } else {
                setAnim(tv_floatLeftTop, topY_tv_floatLeftTop);
            }
        } else {
            tv_floatLeftTop.setVisibility(View.GONE);
        }

        if (sp_leftbottom == 1) { //左下角有红包
            if (isAnalyze()) {
                tv_floatLeftBottom.setTipContent("成就积分");
            } else {
                tv_floatLeftBottom.setTipContent("成就积分");
            }
            if (tv_floatLeftBottom.getVisibility() == View.GONE) {
                tv_floatLeftBottom.setVisibility(View.VISIBLE);
                setAnim(tv_floatLeftBottom, topY_tv_floatLeftBottom);
            }
        } else {
            tv_floatLeftBottom.setVisibility(View.GONE);
        }


        if (sp_righttop == 1) { //右上角有红包
            if (isAnalyze()) {
                tv_floatRightTop.setTipContent("时段积分");
            } else {
                tv_floatRightTop.setTipContent("时段积分");
            }
            if (tv_floatRightTop.getVisibility() == View.GONE) {
                tv_floatRightTop.setVisibility(View.VISIBLE);
                setAnim(tv_floatRightTop, topY_tv_floatRightTop);
            }
        } else {
            tv_floatRightTop.setVisibility(View.GONE);
        }


        if (sp_rightbottom == 1) { //右下角有红包
            if (isAnalyze()) {
                tv_floatRightBottom.setTipContent("随机积分");
            } else {
                tv_floatRightBottom.setTipContent("随机积分");
            }
            if (tv_floatRightBottom.getVisibility() == View.GONE) {
                tv_floatRightBottom.setVisibility(View.VISIBLE);
                setAnim(tv_floatRightBottom, topY_tv_floatRightBottom);
            }
        } else {
            tv_floatRightBottom.setVisibility(View.GONE);
        }

        //点击步数合成金币
        if (walkInfoResponse.getIsWalkStep() == 1) { //可以合成金币
            tv_stepChangeCoin.setText("步数换" + (isAnalyze() ? "积分" : "金币"));
            tv_stepChangeCoin.setBackgroundResource(R.drawable.bg_get_coin_icon_ww);
        } else { //步数不足不可领
            tv_stepChangeCoin.setText("继续努力");
            tv_stepChangeCoin.setBackgroundResource(R.drawable.bg_get_coin_icon_ww);

        }
    }


    /**
     * 读取保存的步数，更新步数进度
     */
    private void refreshWalkStep() {
        // Called only from onStepUpdateEvent. The ring and the next request both use this value.
        this.stepSum = SharePreWWManager.getZouStepSum();
        if (circle_progress_bar != null) {
            circle_progress_bar.setValue(stepSum);
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each tapped view to a position string. The help link is the only case that does not
        // go through checkRedBagClick.
        switch (v.getId()) {
            case R.id.ll_awardWay: //奖励领取攻略
                if (walkInfoResponse != null && !TextUtils.isEmpty(walkInfoResponse.getHelpurl())) {
                    UiWWManager.getInstance().toWebViewActivity(getActivity(), walkInfoResponse.getHelpurl());
                }
                break;
            case R.id.tv_stepChangeCoin: //顶部步数换金币
                checkRedBagClick("step");
                break;
            case R.id.tv_floatLeftTop: //最左上角
                checkRedBagClick("lefttop");
                break;
            case R.id.tv_floatLeftBottom: //左下角
                checkRedBagClick("leftbottom");
                break;
            case R.id.tv_floatRightTop: //右上角
                checkRedBagClick("righttop");
                break;
            case R.id.tv_floatRightBottom: //最右下角
                checkRedBagClick("rightbottom");
                break;
        }
    }


    private void checkRedBagClick(String position) {
        //先设置为不可点击 防止一直点击一直弹窗。
        setRedPacketClickAble(false);

        // Logged-out users get no feedback; the buttons are just unlocked again.
        if (!isLogin()) {  //没有登录时
            setRedPacketClickAble(true);
            return;
        }

        if ("lefttop".equals(position)) {
            // A corner can be claimed only while its stored flag is 1. Tapping an empty slot just
            // unlocks the buttons.
            if (sp_lefttop == 1) {
                showVideoDialog(position);
            } else {
                setRedPacketClickAble(true);
            }

        } else if ("leftbottom".equals(position)) {
            if (sp_leftbottom == 1) {
                showVideoDialog(position);
            } else {
                setRedPacketClickAble(true);
            }
        } else if ("righttop".equals(position)) {
            if (sp_righttop == 1) {
                showVideoDialog(position);
            } else {
                setRedPacketClickAble(true);
            }
        } else if ("rightbottom".equals(position)) {
            if (sp_rightbottom == 1) {
                showVideoDialog(position);
            } else {
                setRedPacketClickAble(true);
            }
        } else if ("step".equals(position)) {
            // The step claim needs a loaded reply that reports isWalkStep 1.
            if (walkInfoResponse == null) {
                setRedPacketClickAble(true);
                return;
            }

            if (walkInfoResponse.getIsWalkStep() == 1) {
                showVideoDialog(position);
            } else {
                setRedPacketClickAble(true);
            }
        } else {
            setRedPacketClickAble(true);
        }
    }


    //0==红包不存在  1==存在
    private void saveRedBagState(String position, int isExist) {
        if ("lefttop".equals(position)) {
            sp_lefttop = isExist;
            SharePreWWManager.setPreferenceInt("SP_ZOU_LEFTTOP", isExist);
        } else if ("leftbottom".equals(position)) {
            sp_leftbottom = isExist;
            SharePreWWManager.setPreferenceInt("SP_ZOU_LEFTBOTTOM", isExist);
        } else if ("righttop".equals(position)) {
            sp_righttop = isExist;
            SharePreWWManager.setPreferenceInt("SP_ZOU_RIGHTTOP", isExist);
        } else if ("rightbottom".equals(position)) {
            sp_rightbottom = isExist;
            SharePreWWManager.setPreferenceInt("SP_ZOU_RIGHTBOTTOM", isExist);
        }
    }


    /**
     * Delivered on the main thread, because refreshWalkStep touches the progress view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepUpdateEvent(StepUpdateWWEvent event) {
        refreshWalkStep();
    }

    /**
     * 显示领取的奖励弹窗
     *
     * @param response 领取奖励的请求结果
     * @param position 领取奖励的位置
     */
    private void showADAwardDialog(WalkRewardWWResponse response, String position) {
        // If the activity is finishing, the award is not shown, even though the server has already
        // accepted the claim.
        if (!getActivity().isFinishing()) {
            coinAwardDialog = new CoinAwardWWDialog(getActivity(), "pop_native", response);
            coinAwardDialog.show();
            isLoadFeedAd = true;
        }
    }

    //发放奖励
    private void showRewardUi(WalkRewardWWResponse response, String position) {
        // A null response shows nothing.
        if (response == null) {

            return;
        } else {

            //显示信息弹窗
            showADAwardDialog(response, position);
        }
    }

    /**
     * 设置红包 点击   ----防止操作频繁
     */
    private void setRedPacketClickAble(boolean bol) {
        // Locks or unlocks all five reward buttons together, so a second tap cannot open another
        // video while one flow is running. The help link is left out.
        tv_floatLeftTop.setClickable(bol);
        tv_floatLeftBottom.setClickable(bol);
        tv_floatRightTop.setClickable(bol);
        tv_floatRightBottom.setClickable(bol);
        tv_stepChangeCoin.setClickable(bol);
    }

    /**
     * Kept in a field, but only written when the dialog is created.
     */
    RedPackageWWDialog videoReBagDialog;

    private void showVideoDialog(final String position) {

        // Marks a video flow as in progress until the award dialog opens or the claim is rejected.
        isLoadFeedAd = false;

        String dialogPosition = "homepage_redpackets_rewardvideo";
        // The step claim uses the walk video slot. The guide and the corner packets share the
        // red-packet slot.
        if ("step".equals(position)) {
            dialogPosition = "homepage_walk_rewardvideo";
        } else if ("guide".equals(position)) {
            dialogPosition = "homepage_redpackets_rewardvideo";
        }

        // In analyze mode the video plays straight away. Otherwise RedPackageWWDialog is shown
        // first and reports the same three outcomes.
        if (isAnalyze()) {
            RewardVideoWWUtils.getInstance().openRewardVideo(getActivity(), dialogPosition, new RewardVideoWWUtils.OnVideoEventListener() {
                @Override
                public void videoAdSuccess() {
                    // The guide preference is saved only if the activity is alive, but the claim
                    // below is sent either way.
                    if (!getActivity().isFinishing()) {
                        isShowedGuide = true;
                        SharePreWWManager.setPreferenceBoolean("SP_ZOU_ISSHOW_GUIDE", true);
                    }

                    //请求随机获取奖励
                    requestRewardRandom(position);
                    setRedPacketClickAble(true);
                }

                @Override
                public void videoAdFail() {
                    // A failed or cancelled video claims nothing and only unlocks the buttons.
                    setRedPacketClickAble(true);
                }

                @Override
                public void videoCancel() {
                    setRedPacketClickAble(true);
                }
            });

        } else {
            videoReBagDialog = new RedPackageWWDialog(getActivity(), dialogPosition, isShowedGuide, position, new RedPackageWWDialog.OnRedVideoEventListener() {
                @Override
                public void videoAdSuccess() {
                    if (!getActivity().isFinishing()) {
                        isShowedGuide = true;
                        SharePreWWManager.setPreferenceBoolean("SP_ZOU_ISSHOW_GUIDE", true);
                    }

                    //请求随机获取奖励
                    requestRewardRandom(position);
                    setRedPacketClickAble(true);

                }

                @Override
                public void videoAdFail() {
                    setRedPacketClickAble(true);

                }

                @Override
                public void videoCancel() {
                    setRedPacketClickAble(true);
                }
            });
            videoReBagDialog.show();
        }
    }


    /**
     * 观看视频成功后请求领取奖励
     *
     * @param position 红包位置
     */
    private void requestRewardRandom(String position) {
        WalkRewardWWRequest request = new WalkRewardWWRequest();


        try {
            String signType = "";
            String type = "";
            // step and guide use the position as both type and signType. A corner sends type "red"
            // with the corner name as signType.
            if ("step".equals(position)) {
                type = position;
                signType = position;
            } else if ("guide".equals(position)) {
                type = position;
                signType = position;
            } else {
                type = "red";
                signType = position;
            }

            // The public key is decrypted from a stored preference value. If this or the encoding
            // fails, the catch skips setData and the request is still sent.
            String publicKeyString = AESUtils.decodeData(SharePreWWManager.getUrlUserPic(), "YOUR_AES_KEY");

            //现在系统时间毫秒级，转换成秒级
            String signData = type + "#" + signType + "#" + stepSum + "#" + redkey + "#" + System.currentTimeMillis() / 1000;
            String sign = RSAUtil.encode(publicKeyString, signData);

            request.setData(sign);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The plain fields are blanked, so type, position, steps and redkey are carried only
        // inside the signed data.
        request.setType("");
        request.setPosition("");


        request.setWork(0);
        request.setRedkey("");

        //需要添加姿态信息
        request.setxOrientation(WWApplication.orientation.getX());
        request.setyOrientation(WWApplication.orientation.getY());
        request.setzOrientation(WWApplication.orientation.getZ());
        request.setXyzOrientation(WWApplication.orientation.getX() + WWApplication.orientation.getY() + WWApplication.orientation.getZ());
        String requestBody = JSON.toJSONString(request);

        RequestParams params = new RequestParams(SharePreWWManager.getHostApi() + "/walk/walkReward");
        params.addHeader("sppid", request.decodeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(requestBody);
        LogUtil.e(TAG, "request " + requestBody);

        RequestWWManager.getInstance().post(params, new RequestWWManager.ResponseListener() {
            @Override
            public void onSuccess(String result) {
                if (!StringToolsUtils.isEmpty(result)) {
                    try {
                        WalkRewardWWResponse response = JSON.parseObject(result, WalkRewardWWResponse.class);
                        // On rejection the slot flag stays 1, so the packet remains visible and
                        // can be tried again.
                        if (response == null || response.getRet_code() != 1) {
                            isLoadFeedAd = true;
                            if (response != null) {
                                UiWWManager.showShortToast(response.getMsg_desc());
                            }
                            return;
                        }


                        //将该位置的红包状态设置为不存在
                        saveRedBagState(position, 0);
                        //请求首页数据
                        requestData();
                        //显示金额弹窗
                        showRewardUi(response, position);


                    } catch (Exception e) {
                        Log.e(TAG, "MobileCodeCommonResponse解析失败");
                    }
                } else {
                    Log.e(TAG, "网络请求失败");
                }
            }

            @Override
            public void onError(String ex) {
                // The buttons were already unlocked in the video callback, so only the spinner
                // needs resetting here.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                Log.e(TAG, "网络请求失败");
            }
        });
    }


    /**
     * Scales the view 1 to 1.1 and back once, then bobs it from topY down 20 dp and back,
     * repeating forever.
     */
    private void setAnim(View view, int topY) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator oa_x = ObjectAnimator.ofFloat(view, "scaleX", 1, 1.1f,1);
        ObjectAnimator oa_y = ObjectAnimator.ofFloat(view, "scaleY", 1, 1.1f,1);
        // nextInt(3000) gives 0 to 2999, so each phase lasts 4000 to 6999 ms. For example, with
        // 5000 the pulse takes 5 s, and each bob cycle then takes 5 s.
        long duration = new Random().nextInt(3000) + 4000;   //4-7秒
        oa_x.setDuration(duration);
        oa_y.setDuration(duration);
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationY", topY,topY+ ScreenWWUtils.dip2px(getActivity(),20), topY);
        oa.setDuration(duration);
        oa_x.setRepeatCount(0);// 设置动画重复次数
        oa_y.setRepeatCount(0);
        oa.setRepeatCount(ValueAnimator.INFINITE);
        // 先同时缩放，结束后开始无限上下平移
        animatorSet.play(oa_x).with(oa_y).before(oa);
        animatorSet.start();
    }


    /**
     * 加载信息流(横幅信息流)广告
     */
    private void loadFeedAd() {

        // No feed ad is loaded in analyze mode.
        if (isAnalyze()) {

            return;
        }

        XzAdSlot xzAdSlot = new XzAdSlot.Builder().setAdLocation(AdvMAPWWConstans.getNative()).build();
        // The ad is shown inside flAdContainer; the load, present, cache, click and skip callbacks
        // take no action here.
        XzAdSdkManager.get().loadNativeAdx(getActivity(), xzAdSlot, flAdContainer, new NativeAdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdPresent() {
            }

            @Override
            public void onAdCached() {
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClose(XzAdCallbackModel data) {
                try {
                    // Emptying the container on close or failure removes whatever ad view was left
                    // in it.
                    flAdContainer.removeAllViews();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdSkip() {
            }

            @Override
            public void onAdFailed(XzAdError adError) {
                //移除AdView防止出现空数据的Layout
                try {
                    flAdContainer.removeAllViews();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

        });

    }

}
