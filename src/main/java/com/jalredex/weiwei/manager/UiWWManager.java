/*
 * Launches the app's screens, shows its reward and network dialogs, and displays toasts. Each
 * navigation method builds an explicit Intent from the caller's activity and starts it. Some of
 * them first pack extras into a nested Bundle. The dialog methods connect their click callbacks
 * either to EventBus sticky events or to app exit through ActivityWWManager. Toasts use the
 * application context and are kept in static fields, so a new message replaces the last one
 * instead of queueing behind it.
 */
package com.jalredex.weiwei.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.jalredex.weiwei.WWApplication;
import com.jalredex.weiwei.activity.AboutUsWWActivity;
import com.jalredex.weiwei.activity.BindMobileWWActivity;
import com.jalredex.weiwei.activity.CustomAskWWActivity;
import com.jalredex.weiwei.activity.InitWWActivity;
import com.jalredex.weiwei.activity.MainWWActivity;
import com.jalredex.weiwei.activity.MedalMyWWActivity;
import com.jalredex.weiwei.activity.MedalShWWActivity;
import com.jalredex.weiwei.activity.MedalWWActivity;
import com.jalredex.weiwei.activity.MineInfoWWActivity;
import com.jalredex.weiwei.activity.MobileCodeWWActivity;
import com.jalredex.weiwei.activity.MobileLoginWWActivity;
import com.jalredex.weiwei.activity.SettingWWActivity;
import com.jalredex.weiwei.activity.SystemMsgWWActivity;
import com.jalredex.weiwei.activity.WebViewWWActivity;
import com.jalredex.weiwei.dialog.CoinAwardWWDialog;
import com.jalredex.weiwei.dialog.NetLessWWDialog;
import com.jalredex.weiwei.model.event.LuckBackWWEvent;
import com.jalredex.weiwei.model.event.ReloadBackWWEvent;
import com.jalredex.weiwei.model.response.reward.RewardWWResponse;

import org.greenrobot.eventbus.EventBus;

public class UiWWManager {

    /**
     * Created on the first getInstance call. The instance methods keep no state of their own, so
     * this single object only serves as an entry point.
     */
    private static UiWWManager instance = null;

    /**
     * Shared by showShortToast and showLongToast. Keeping the last toast lets the next call cancel
     * it before showing a new one.
     */
    private static Toast toast = null;
    /**
     * Used only by showCenter, which reuses this one toast and changes its text rather than
     * creating a toast per message.
     */
    private static Toast toastCenter = null;
    public static UiWWManager getInstance() {
        if (instance == null) {
            instance = new UiWWManager();
        }
        return instance;
    }

    public void toInitActivity(Activity activity) {
        Intent intent = new Intent(activity, InitWWActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK. The pair removes every earlier
        // activity, so the init screen becomes the task's only activity and Back has nothing to
        // return to.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }


    /**
     * No extras or flags, so the screen is pushed onto the caller's task and Back returns to the
     * caller; the other extra-free launchers below behave the same way.
     */
    public void toMobileLoginActivity(Activity activity) {
        Intent intent = new Intent(activity, MobileLoginWWActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Extras are nested under "mobileCodeBundle", so the receiving screen must open that bundle
     * before reading "mobile" and "busType".
     */
    public void toMobileCodeActivity(Activity activity,String mobile,int busType) {
        Intent intent = new Intent(activity, MobileCodeWWActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mobile",mobile);
        bundle.putInt("busType",busType);
        intent.putExtra("mobileCodeBundle",bundle);
        activity.startActivity(intent);
    }

    public void toMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainWWActivity.class);
        // Same flag pair as toInitActivity, so the main screen replaces every activity below it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * The URL is stored under "loadUrl" inside the "webViewBundle" extra.
     */
    public void toWebViewActivity(Activity activity, String loadUrl) {
        Intent intent = new Intent(activity, WebViewWWActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("loadUrl", loadUrl);
        intent.putExtra("webViewBundle", bundle);
        activity.startActivity(intent);
    }

    public void tobingMobileActivity(Activity activity) {
        Intent intent = new Intent(activity, BindMobileWWActivity.class);
        activity.startActivity(intent);
    }






    public void toMedalShActivity(Activity activity) {
        Intent intent = new Intent(activity, MedalShWWActivity.class);
        activity.startActivity(intent);
    }

    public void toMedalActivity(Activity activity) {
        Intent intent = new Intent(activity, MedalWWActivity.class);
        activity.startActivity(intent);
    }

    public void toMedalMyActivity(Activity activity) {
        Intent intent = new Intent(activity, MedalMyWWActivity.class);
        activity.startActivity(intent);
    }
    public void toMineInfoActivity(Activity activity) {
        Intent intent = new Intent(activity, MineInfoWWActivity.class);
        activity.startActivity(intent);
    }

    public void toAboutUsActivity(Activity activity) {
        Intent intent = new Intent(activity, AboutUsWWActivity.class);
        activity.startActivity(intent);
    }

    public void toSystemMsgActivity(Activity activity) {
        Intent intent = new Intent(activity, SystemMsgWWActivity.class);
        activity.startActivity(intent);
    }

    public void toSettingActivity(Activity activity) {
        Intent intent = new Intent(activity, SettingWWActivity.class);
        activity.startActivity(intent);
    }
    public void toCustomCenterAskActivity(Activity activity) {
        Intent intent = new Intent(activity, CustomAskWWActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 网络 URL 跳转其它消息或浏览器
     */
    public void toOpenBrowserActivity(Activity activity, String url){
        // An implicit ACTION_VIEW intent lets the system choose whichever installed app handles
        // the URI's scheme, such as a browser for an http link.
        try {
            // The string concatenation turns a null url into the text "null", so Uri.parse never
            // receives null.
            Uri uri = Uri.parse(""+url);
            Intent it = new Intent();
            it.setAction(Intent.ACTION_VIEW);
            it.setData(uri);
            activity.startActivity(it);
        }catch (Exception e){
            // When no app can handle the URI, startActivity throws ActivityNotFoundException,
            // which is caught here and reported with a short toast instead of crashing.
            e.printStackTrace();
            showShortToast("打开浏览器异常...");
        }
    }




    /**
     * 奖励金币 dialog 提示
     */
    public void showRewardDialog(final Activity activity, String resultMsg, String tips, String title) {
        // The dialog gets a locally built response with ret_code 1, profit 0 and isdouble 0, and
        // only the tips and title come from the caller.
        RewardWWResponse rewardWWResponse = new RewardWWResponse();
        rewardWWResponse.setRet_code(1);
        rewardWWResponse.setProfit(0);
        rewardWWResponse.setIsdouble(0);
        rewardWWResponse.setTips(tips);
        rewardWWResponse.setTitle(title);
        CoinAwardWWDialog coinDialog = new CoinAwardWWDialog(activity, "pop_native", rewardWWResponse, new CoinAwardWWDialog.OnGoldGetListener() {
            @Override
            public void getGold() {
                // A sticky post keeps the latest event of each type in EventBus, so a subscriber
                // that registers later still receives it. A WebViewWWActivity caller gets
                // LuckBackWWEvent, and any other caller gets ReloadBackWWEvent.
                if (activity instanceof WebViewWWActivity) {
                    EventBus.getDefault().postSticky(new LuckBackWWEvent());
                } else {
                    EventBus.getDefault().postSticky(new ReloadBackWWEvent());
                }
            }
        });
        coinDialog.show();
    }




    public void showNetLessDialog(final Activity activity,String msg) {
        // The dialog is skipped for a finishing activity, because attaching a window to it can
        // fail with a BadTokenException.
        if (!activity.isFinishing()) {
            NetLessWWDialog netLessWWDialog = new NetLessWWDialog(activity, msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes this activity first, then calls AppExit with the application context
                    // rather than the activity.
                    activity.finish();
                    ActivityWWManager.getAppInstance().AppExit(WWApplication.getAppContext());
                }
            });
            netLessWWDialog.show();
        }
    }



    public static void showCenter(final String msg) {
        // Posting to the main looper lets showCenter be called from any thread, since the toast
        // code then runs on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The first call creates the toast, and later calls only replace its text. The
                // centred gravity is applied again on every call.
                if (toastCenter == null) {
                    toastCenter = Toast.makeText(WWApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
                }else{
                    toastCenter.setText(msg);
                }
                toastCenter.setGravity(Gravity.CENTER, 0, 0);//第一个参数设置Toast在屏幕中的位置，后两个参数设置偏移量
                toastCenter.show();
            }
        });
    }


    public static void showShortToast(String shortToast) {
        // Cancelling the previous short or long toast hides it at once, so rapid calls show only
        // the newest message.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(WWApplication.getAppContext(), shortToast, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Behaves like showShortToast and shares the same field, but uses the long duration.
     */
    public static void showLongToast(String longToast) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(WWApplication.getAppContext(), longToast, Toast.LENGTH_LONG);
        toast.show();
    }

}
