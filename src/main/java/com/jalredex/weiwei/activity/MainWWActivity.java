/*
 * Runs the app's main screen: a bottom bar of three tabs that swap fragments inside one container,
 * plus a bound step-counting service whose readings are saved to preferences and broadcast over
 * EventBus. onCreate builds the views and shows tab 1, binds the service, and may send a one-time
 * device report. A Handler on the main looper polls the service every 3 seconds, applies step
 * offsets and clears the 30-second interstitial ad throttle. Other screens send sticky EventBus
 * events to set steps or switch tabs; the activity registers in onResume and unregisters in
 * onStop, so these events wait until it is visible. A step value that arrives before the service
 * connects is kept in pendingStep and applied in onServiceConnected.
 */
package com.jalredex.weiwei.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.hnpf.lib.common.utils.LogUtil;
import com.hnpf.lib.common.utils.StringToolsUtils;
import com.hnpf.lib.common.utils.TimeToolsUtils;
import com.jalredex.weiwei.R;
import com.jalredex.weiwei.WWApplication;
import com.jalredex.weiwei.base.BaseWWActivity;
import com.jalredex.weiwei.constant.AdvMAPWWConstans;
import com.jalredex.weiwei.fragment.FragmentWWHome;
import com.jalredex.weiwei.fragment.FragmentWWMine;
import com.jalredex.weiwei.fragment.FragmentWWTasks;
import com.jalredex.weiwei.manager.RequestWWManager;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.manager.UiWWManager;
import com.jalredex.weiwei.model.event.MainFragmeWWEvent;
import com.jalredex.weiwei.model.event.StepSetWWEvent;
import com.jalredex.weiwei.model.event.StepUpdateWWEvent;
import com.jalredex.weiwei.model.request.user.EquipmentWWRequest;
import com.jalredex.weiwei.model.response.CommonWWResponse;
import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.TodayStepService;
import com.zenreren.adsdk.core.XzAdError;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.core.builder.XzAdSlot;
import com.zenreren.adsdk.listener.InterstitialAdListener;
import com.zenreren.adsdk.model.XzAdCallbackModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

/*
-----------------活动页面--------------------
 */
public class MainWWActivity extends BaseWWActivity {
    /**
     * Handler message codes: MSG_STEP_REFRESH reschedules itself every 3 seconds, MSG_STEP_UPDATE
     * carries a step offset in obj, and MSG_SHOW_INTER clears the ad throttle.
     */
    private static final int MSG_STEP_REFRESH = 10001;
    private static final int MSG_STEP_UPDATE = 10002;
    private static final int MSG_SHOW_INTER = 10003;

    /**
     * Set to 1 when an interstitial load starts and back to 0 by MSG_SHOW_INTER 30 seconds later;
     * while it is 1, loadInteractionAd returns at once.
     */
    private int inter = 0;
    private FrameLayout fl_main;

    private RelativeLayout rl_zou, rl_task, rl_mine;

    private TextView tv_zou, tv_task, tv_mine;

    private ImageView iv_zou, iv_task, iv_mine;

    /**
     * Keys are the tab values 1, 2 and 4 used by chooseTab and showFragment; there is no key 3.
     */
    private Map<Integer, Fragment> fragmentMap = new ConcurrentHashMap<>();

    private FragmentManager fragmentManager = getSupportFragmentManager();

    /**
     * 0 means no fragment is shown yet, so the first showFragment call has nothing to hide.
     */
    private int currentPosition = 0;

    private int isLogin = SharePreWWManager.getIsLogin();

    private ServiceConnection stepServiceConnection;
    private ISportStepInterface iSportStepInterface;
    /**
     * needSetOffSetStep and pendingStep hold a step value that arrived while iSportStepInterface
     * was still null; onServiceConnected applies it once.
     */
    private boolean needSetOffSetStep = false;
    private int pendingStep;
    /**
     * Latest total published to preferences and subscribers; polling only raises it, so a lower
     * reading still republishes but does not lower the total.
     */
    private long stepSum = 0;

    /**
     * Time of the back press that showed the exit toast; it starts at 0.
     */
    private long firstBackTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the guide preference to true on every creation, before the base class's onCreate
        // runs.
        SharePreWWManager.setPreferenceBoolean("SP_ZOU_ISSHOW_GUIDE", true);
        super.onCreate(savedInstanceState);
        // After the first launch the first-open flag is reset to 0, so later launches read it as
        // not first.
        if (SharePreWWManager.getFirstopen() == 1) SharePreWWManager.setPreferenceInt("SP_FIRSTOPEN", 0);
        setContentView(R.layout.activity_main_ww);
        initView();
        if(!isAnalyze()){
            initKs();
        }
        // Binding starts after initView, so the tab views exist before the first step update is
        // published.
        initStepService();
        //开启补报接口
        if (SharePreWWManager.getReReport() == 0) {
            // Runs on every launch until a report succeeds, because only a ret_code of 1 sets
            // SP_REREPORT to 1.
            reReport();
        }
    }

    /**
     * All three fragments are created once here and reused for the activity's lifetime;
     * chooseTab(1) at the end shows the home tab because currentPosition is still 0.
     */
    private void initView() {
        FragmentWWHome fragmentWWZou = new FragmentWWHome();
        FragmentWWTasks fragmentWWTask = new FragmentWWTasks();
        FragmentWWMine fragmentWWMine = new FragmentWWMine();

        fragmentMap.put(1, fragmentWWZou);
        fragmentMap.put(2, fragmentWWTask);
        fragmentMap.put(4, fragmentWWMine);

        fl_main = findViewById(R.id.fl_main);
        rl_zou = findViewById(R.id.rl_zou);
        tv_zou = findViewById(R.id.tv_zou);
        iv_zou = findViewById(R.id.iv_zou);
        rl_zou.setOnClickListener(this);
        rl_task = findViewById(R.id.rl_task);
        tv_task = findViewById(R.id.tv_task);
        iv_task = findViewById(R.id.iv_task);
        rl_task.setOnClickListener(this);
        rl_mine = findViewById(R.id.rl_mine);
        tv_mine = findViewById(R.id.tv_mine);
        iv_mine = findViewById(R.id.iv_mine);
        rl_mine.setOnClickListener(this);

        // Repeated in onResume, so the label also updates when the user logs in or out on another
        // screen and comes back.
        if (SharePreWWManager.getIsLogin() == 1) {
            tv_mine.setText("我的");
        } else {
            tv_mine.setText("未登录");
        }

        //添加Fragment
        chooseTab(1);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (SharePreWWManager.getIsLogin()==1) {
            tv_mine.setText("我的");
        } else {
            tv_mine.setText("未登录");
        }
        // onResume runs many times, and EventBus throws if a subscriber is registered twice; on
        // registering, pending sticky events are delivered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this); //停止后不能切换Fragment, 粘性事件留到onResume重新注册时处理
    }

    /**
     * 切换底部标签的选中状态，并显示对应页面
     */
    private void chooseTab(int tabPosition) {
        // Tapping the tab that is already shown changes nothing: no recolouring, no status bar
        // change and no ad load.
        if (tabPosition == currentPosition) {
            return;
        }
        // Every tab is reset to the unselected style and then only the chosen one is highlighted;
        // a value other than 1, 2 or 4 leaves all three unselected and shows no fragment.
        tv_zou.setTextColor(getResources().getColor(R.color.words_no));
        iv_zou.setImageResource(R.drawable.tab_one_default_ww);
        tv_task.setTextColor(getResources().getColor(R.color.words_no));
        iv_task.setImageResource(R.drawable.tab_two_default_ww);
        tv_mine.setTextColor(getResources().getColor(R.color.words_no));
        iv_mine.setImageResource(R.drawable.tab_three_default_ww);
        switch (tabPosition) {
            case 1:
                tv_zou.setTextColor(getResources().getColor(R.color.words_yes));
                iv_zou.setImageResource(R.drawable.tab_one_press_ww);
                showFragment(1);
                break;
            case 2:
                tv_task.setTextColor(getResources().getColor(R.color.words_yes));
                iv_task.setImageResource(R.drawable.tab_two_press_ww);
                showFragment(2);
                break;
            case 4:
                tv_mine.setTextColor(getResources().getColor(R.color.words_yes));
                iv_mine.setImageResource(R.drawable.tab_three_press_ww);
                showFragment(4);
                break;
        }

        //动态设置状态栏
        if (tabPosition == 1) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = this.getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//需要设置这个才能设置状态栏颜色
                    window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimary2));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = this.getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//需要设置这个才能设置状态栏颜色
                    window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //切换的时候加载一次插屏，这个加载有30秒的屏蔽时间不会多次出现
        loadInteractionAd();

    }

    @Override
    public void onClick(View v) {
        // The mine tab maps to key 4, matching fragmentMap.
        switch (v.getId()) {
            case R.id.rl_zou:
                chooseTab(1);
                break;
            case R.id.rl_task:
                chooseTab(2);
                break;
            case R.id.rl_mine:
                chooseTab(4);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the self-rescheduling refresh loop is cancelled, so it stops posting after
        // destruction; unbinding releases the service connection made in initStepService.
        if (mainHandler != null) {
            mainHandler.removeMessages(MSG_STEP_REFRESH);
        }
        if (stepServiceConnection != null) {
            unbindService(stepServiceConnection);
        }
    }

    /**
     * Fragments are added to fl_main only once and later only hidden or shown, so they keep their
     * state across tab switches. Example: going from 1 to 4 for the first time hides fragment 1,
     * adds and shows fragment 4, commits, and sets currentPosition to 4.
     */
    private void showFragment(int position) {
        if (currentPosition == position) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();

        if (currentPosition != 0) {
            ft.hide(fragmentMap.get(currentPosition));
        }
        if (!fragmentMap.get(position).isAdded()) {
            ft.add(R.id.fl_main, fragmentMap.get(position)).show(fragmentMap.get(position)).commit();
        } else {
            ft.show(fragmentMap.get(position)).commit();
        }
        // chooseTab and this method both rely on this value for their early return.
        currentPosition = position;

    }

    /**
     * 补报
     */
    private void reReport() {
        try {
            // The report combines the stored SMID and OAID with the three axis values of
            // WWApplication.orientation.
            EquipmentWWRequest equipmentRequest = new EquipmentWWRequest();
            equipmentRequest.setSmid(SharePreWWManager.getSMID());
            equipmentRequest.setOaid(SharePreWWManager.getOAID());
            equipmentRequest.setDeviationx(WWApplication.orientation.getX());
            equipmentRequest.setDeviationy(WWApplication.orientation.getY());
            equipmentRequest.setDeviationz(WWApplication.orientation.getZ());

            // If the equipment id, SMID or OAID is empty, nothing is sent and SP_REREPORT stays 0,
            // so the next launch tries again.
            if (StringToolsUtils.isEmpty(equipmentRequest.getEquipmentid()) || StringToolsUtils.isEmpty(equipmentRequest.getSmid()) ||
                    StringToolsUtils.isEmpty(equipmentRequest.getOaid())) {
                return;
            }
            String body = JSON.toJSONString(equipmentRequest);
            // The request is posted as JSON to the host from preferences, with the sppid header
            // taken from the request object.
            RequestParams params = new RequestParams(SharePreWWManager.getHostApi() + "/userinfo/reequipment");
            params.addHeader("sppid", equipmentRequest.decodeSppid());
            params.setBodyContentType("application/json");
            params.setBodyContent(body);
            LogUtil.e(TAG, "request " + body);
            RequestWWManager.getInstance().post(params, new RequestWWManager.ResponseListener() {
                @Override
                public void onSuccess(String result) {
                    if (!StringToolsUtils.isEmpty(result)) {
                        try {
                            CommonWWResponse commonResponse = JSON.parseObject(result, CommonWWResponse.class);
                            // Only ret_code 1 marks the report as done; any other code shows the
                            // server's message and leaves the flag for a retry.
                            if (null != commonResponse && commonResponse.getRet_code() == 1) {
                                //补报成功
                                SharePreWWManager.setPreferenceInt("SP_REREPORT", 1);
                            } else {
                                //补报失败
                                UiWWManager.showShortToast(commonResponse.getMsg_desc());
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "reReportCommonResponse解析失败");
                        }
                    } else {
                        Log.e(TAG, "reReportCommonResponse响应失败");
                    }
                }

                @Override
                public void onError(String ex) {
                    Log.e(TAG, "reReportCommonResponse请求失败");
                }
            });
        } catch (Exception e) {
            // Errors while building the request are logged and dropped; the flag is unchanged, so
            // the report is retried on the next launch.
            Log.e(TAG, "reReportCommonResponse补报失败");
        }


    }


    //计步服务初始化
    private void initStepService() {

        // ServiceConnection callbacks run on the main thread, the same thread as mainHandler and
        // the MAIN-mode EventBus handlers, so these fields are shared without locking.
        stepServiceConnection = new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                iSportStepInterface = ISportStepInterface.Stub.asInterface(service);
                try {
                    //服务连接前收到的步数设置，在此补上
                    if (needSetOffSetStep) {
                        //这个是vivo的代码
                        if ("VIVO".equalsIgnoreCase(Build.BRAND)) {
                            // On VIVO the target is turned into a difference: if the service
                            // reports 300 and the target is 1000, an offset of 700 is posted to
                            // the handler; if the service is already at or above the target,
                            // nothing is sent. Other brands pass the target itself.
                            int stepnow = iSportStepInterface.getCurrentTimeSportStep();
                            if (stepnow < pendingStep) {
                                int stepRunnow = pendingStep - stepnow;
                                Message ms = new Message();
                                ms.what = MSG_STEP_UPDATE;
                                ms.obj = stepRunnow;
                                mainHandler.sendMessage(ms);
                            }
                        } else {
                            iSportStepInterface.updateOffSetStep(pendingStep);
                        }
                        // Cleared so the stored value is applied only once.
                        needSetOffSetStep = false;
                    }

                    // Gives stepSum its first value from the service and publishes it before
                    // polling begins.
                    stepSum = iSportStepInterface.getCurrentTimeSportStep();
                    updateStepCount();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                Log.e(TAG, "onServiceConnected: =============================计步服务");
                // First refresh after 3 seconds; each MSG_STEP_REFRESH schedules the next one,
                // whether or not the binder is set.
                mainHandler.sendEmptyMessageDelayed(MSG_STEP_REFRESH, 3000);
            }
        };
        bindService(new Intent(this, TodayStepService.class),
                stepServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stays 0 if the remote call throws, which counts as a change whenever stepSum is not
            // 0.
            int currentStep = 0;
            switch (msg.what) {
                case MSG_STEP_REFRESH:
                    if (iSportStepInterface != null) {
                        try {
                            currentStep = iSportStepInterface.getCurrentTimeSportStep();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        if (stepSum != currentStep) {
                            if (stepSum < currentStep) {
                                stepSum = currentStep;
                            }
                            updateStepCount();
                        }
                    }
                    mainHandler.sendEmptyMessageDelayed(MSG_STEP_REFRESH, 3000);
                    break;
                case MSG_STEP_UPDATE:
                    // obj is the Integer set by the VIVO paths in onServiceConnected and
                    // onStepSetEvent.
                    int offsetStep = (int) msg.obj;
                    try {
                        iSportStepInterface.updateOffSetStep(offsetStep);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_SHOW_INTER:
                    // Clearing the throttle lets the next tab switch load an interstitial again.
                    inter = 0;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The total is saved before it is posted; the event is posted without sticky, so only
     * subscribers registered right now receive it.
     */
    private void updateStepCount() {
        SharePreWWManager.setPreferenceLong("SP_ZOU_STEP_SUM", stepSum);
        EventBus.getDefault().post(new StepUpdateWWEvent(stepSum));

    }

    /**
     * 设置步数
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStepSetEvent(StepSetWWEvent stepSetEvent) {
        try {
            if (iSportStepInterface != null) {
                //这个是vivo的代码
                if ("VIVO".equalsIgnoreCase(Build.BRAND)) {
                    int stepnow = iSportStepInterface.getCurrentTimeSportStep();
                    if (stepnow < stepSetEvent.getStep()) {
                        int stepRunnow = stepSetEvent.getStep() - stepnow;
                        Message ms = new Message();
                        ms.what = MSG_STEP_UPDATE;
                        ms.obj = stepRunnow;
                        mainHandler.sendMessage(ms);
                    }
                } else {
                    iSportStepInterface.updateOffSetStep(stepSetEvent.getStep());
                }
            } else {
                needSetOffSetStep = true;
                pendingStep = stepSetEvent.getStep();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        EventBus.getDefault().removeStickyEvent(stepSetEvent);
    }

    /**
     * Lets other screens choose a tab through a sticky event, which is removed after it is handled
     * so that a later resume does not switch tabs again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainFragmeEvent(MainFragmeWWEvent mainFragmeEvent) {
        switch (mainFragmeEvent.getPosition()) {
            case 1:
                chooseTab(1);
                break;
            case 2:
                chooseTab(2);
                break;
            case 3:
                chooseTab(3);
                break;
            case 4:
                chooseTab(4);
                break;
            default:
                break;
        }
        EventBus.getDefault().removeStickyEvent(mainFragmeEvent);
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms close the activity. Example: a press at t shows the toast; a
        // press at t+1500 finishes; a press at t+2500 shows the toast again and starts a new
        // window.
        long currentTime = TimeToolsUtils.getCurrentTime();
        if (currentTime - firstBackTime > 2000) {
            UiWWManager.showShortToast("再按一次退出程序");
            firstBackTime = currentTime;
        } else {
            finish();
        }
    }

    /**加载插屏*/
    private void loadInteractionAd() {
        if(isAnalyze()){
            return;
        }
        //看看当前是否就是加载
        if (inter == 1) {
            return;
        }
        // The flag is set before the load starts and cleared after 30000 ms, whatever the load
        // result, so at most one load starts in each 30-second window.
        inter = 1;
        //30秒后才允许再次加载
        mainHandler.sendEmptyMessageDelayed(MSG_SHOW_INTER, 30000);
        // The ad slot location comes from AdvMAPWWConstans.getInter().
        XzAdSlot slot = new XzAdSlot.Builder().setAdLocation(AdvMAPWWConstans.getInter())
                .build();
        XzAdSdkManager.get().loadInterstitialAd(MainWWActivity.this, slot, new InterstitialAdListener() {
            @Override
            public void onAdCached() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClose(XzAdCallbackModel xzAdCallbackModel) {

            }

            @Override
            public void onAdFailed(XzAdError xzAdError) {
                // Of all the listener callbacks, only a failure does anything, and it is only
                // logged.
                LogUtil.e(TAG, xzAdError.toString());
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdPresent() {

            }

            @Override
            public void onAdSkip() {

            }
        });

    }

    private void initKs() {
    }
    Fragment ksFragment;

}
