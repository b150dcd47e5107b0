/*
 * Runs the app's launch sequence. On first run it shows the privacy dialog. It then collects
 * device identifiers, registers the device with the server, starts the ad SDK and a splash ad, and
 * finally opens the main screen. Control flows onCreate → initDevice → equipment → (response)
 * saveEquipment → initAdSdk → splash listener → finishKaiPing. A failed or unparsable registration
 * stops the chain at the network dialog from UiWWManager, and a forced update stops it at the
 * update dialog. The steps share their state through SharePreWWManager preferences: earlier steps
 * write values that later steps read.
 */
package com.jalredex.weiwei.activity;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.hnpf.lib.common.utils.LogUtil;
import com.hnpf.lib.common.utils.StringToolsUtils;
import com.jalredex.weiwei.BuildConfig;
import com.jalredex.weiwei.R;
import com.jalredex.weiwei.WWApplication;
import com.jalredex.weiwei.base.BaseWWActivity;
import com.jalredex.weiwei.constant.AdvMAPWWConstans;
import com.jalredex.weiwei.constant.SysWWConstants;
import com.jalredex.weiwei.dialog.PrivacyWWDialog;
import com.jalredex.weiwei.dialog.UpdateWWDialog;
import com.jalredex.weiwei.manager.AppInfoWWManager;
import com.jalredex.weiwei.manager.MdidWWManager;
import com.jalredex.weiwei.manager.RequestWWManager;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.manager.SzlmWWManager;
import com.jalredex.weiwei.manager.UiWWManager;
import com.jalredex.weiwei.model.callback.MdidWWCallback;
import com.jalredex.weiwei.model.callback.SzlmWWCallback;
import com.jalredex.weiwei.model.event.KaiPingFinishWWEvent;
import com.jalredex.weiwei.model.request.user.EquipmentWWRequest;
import com.jalredex.weiwei.model.response.user.EquipmentWWResponse;
import com.jalredex.weiwei.utils.DevicesWWUtils;
import com.zenreren.adsdk.core.XzAdError;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.core.builder.XzAdSlot;
import com.zenreren.adsdk.listener.SplashAdListener;
import com.zenreren.adsdk.model.XzAdCallbackModel;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/*
-----------------启动页: 隐私协议, 设备注册, 开屏广告--------------------
 */
public class InitWWActivity extends BaseWWActivity {

    /**
     * The container the ad SDK draws the splash ad into; it is handed to loadSplashAd.
     */
    private FrameLayout fl_adv;
    private ImageView iv_icon;
    private PrivacyWWDialog privacyDialog;
    /**
     * Set on the first finishKaiPing call so that the event, the navigation and finish happen
     * once, even when the SDK reports more than one ending callback.
     */
    private boolean isFinishKaiPing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_ww);
        fl_adv = findViewById(R.id.fl_adv);
        iv_icon = findViewById(R.id.iv_icon);
        // With the agreement already stored, device setup starts at once and no dialog is built.
        if (SharePreWWManager.getIsPermission()) {
            initDevice();
        } else {
            //首次启动: 同意用户协议及隐私政策后才继续
            privacyDialog = new PrivacyWWDialog(this, SysWWConstants.PROTOCOLURL, new PrivacyWWDialog.OnClickListener() {
                @Override
                public void onAgreeClick() {
                    // The agreement is written before initDevice runs, so it stays recorded even
                    // if a later step fails.
                    SharePreWWManager.setPreferenceBoolean("SP_ISPERMISSION", true);
                    privacyDialog.dismiss();
                    initDevice();
                }

                @Override
                public void onCloseClick() {
                    privacyDialog.dismiss();
                    // Declining ends the activity without reading device identifiers or touching
                    // the network.
                    finish();
                }
            });
        }
    }

    //设备信息: 安装时间, androidId, oaid, 数盟id, 然后注册设备
    private void initDevice() {
        // Install and update times are written only while first-init is 1. saveEquipment writes 0
        // to SP_FIRSTINIT only after a successful registration.
        if (SharePreWWManager.getFirstInit() == 1) {
            try {
                PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
                SharePreWWManager.setPreferenceLong("SP_APPINSTALLTIME", info.firstInstallTime);
                SharePreWWManager.setPreferenceLong("SP_APPUPDATETIME", info.lastUpdateTime);
            } catch (Exception e) {
                LogUtil.e(TAG, "获取安装时间失败");
            }
        }
        SharePreWWManager.setPreferenceString("SP_ANDROIDID", DevicesWWUtils.getAndroidId(this));
        // The oaid is stored only on success. A failure is just logged, and any value stored
        // earlier stays in place.
        new MdidWWManager(new MdidWWCallback() {
            @Override
            public void mdidSuc(String oaid) {
                SharePreWWManager.setPreferenceString("SP_OAID", oaid);
            }

            @Override
            public void mdidFail(String code) {
                LogUtil.e(TAG, "获取oaid失败");
            }
        }).getDeviceIds();
        // initSZLM runs before getSZLMDataId, and both get the same application and app name. Like
        // the oaid, the id is stored only on success.
        SzlmWWManager.initSZLM(getApplication(), SysWWConstants.SYS_APP_NAME, "");
        SzlmWWManager.getSZLMDataId(getApplication(), SysWWConstants.SYS_APP_NAME, "", new SzlmWWCallback() {
            @Override
            public void szlmSuc(String id) {
                SharePreWWManager.setPreferenceString("SP_SMID", id);
            }

            @Override
            public void szlmFail(String code) {
                LogUtil.e(TAG, "获取数盟id失败");
            }
        });
        // Called right after both id lookups start, without waiting for their callbacks, so the
        // request reads whatever oaid and smid the preferences hold at this moment.
        equipment();
    }

    //设备注册 (oaid/smid 晚到时由首页补报)
    private void equipment() {
        // The constructor captures the common fields (token, equipment id, time in seconds) at
        // this point.
        EquipmentWWRequest equipmentRequest = new EquipmentWWRequest();
        equipmentRequest.setSmid(SharePreWWManager.getSMID());
        equipmentRequest.setOaid(SharePreWWManager.getOAID());
        equipmentRequest.setDeviationx(WWApplication.orientation.getX());
        equipmentRequest.setDeviationy(WWApplication.orientation.getY());
        equipmentRequest.setDeviationz(WWApplication.orientation.getZ());
        String body = JSON.toJSONString(equipmentRequest);
        RequestParams params = new RequestParams(SharePreWWManager.getHostApi() + "/userinfo/equipment");
        // The header is signed from the same object that becomes the body, so the optime and token
        // it covers match the body's values.
        params.addHeader("sppid", equipmentRequest.decodeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(body);
        RequestWWManager.getInstance().post(params, new RequestWWManager.ResponseListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    EquipmentWWResponse data = JSON.parseObject(result, EquipmentWWResponse.class);
                    // A null parse result or any ret_code other than 1 shows the network dialog
                    // and stops before anything is saved. The dialog uses the server's msg_desc
                    // when a response object exists.
                    if (data == null || data.getRet_code() != 1) {
                        UiWWManager.getInstance().showNetLessDialog(InitWWActivity.this, data == null ? "" : data.getMsg_desc());
                        return;
                    }
                    // Saved before the update check, so the server's settings are stored even when
                    // a forced update then blocks the launch.
                    saveEquipment(data);
                    EquipmentWWResponse.AppUp appUp = data.getAppUp();
                    // Only an update that is both flagged and forced stops here. An optional
                    // update (isforce not 1) falls through to the ads, and this screen shows no
                    // dialog for it.
                    if (appUp != null && appUp.getIsupdate() == 1 && appUp.getIsforce() == 1) {
                        new UpdateWWDialog(InitWWActivity.this, appUp).show();
                        return;
                    }
                    initAdSdk();
                } catch (Exception e) {
                    Log.e(TAG, "EquipmentResponse解析失败");
                    UiWWManager.getInstance().showNetLessDialog(InitWWActivity.this, "");
                }
            }

            @Override
            public void onError(String msg) {
                // A transport failure shows a fixed network message and never reaches onSuccess.
                UiWWManager.getInstance().showNetLessDialog(InitWWActivity.this, "网络连接失败，请检查网络后重试");
            }
        });
    }

    /**
     * Copies the registration response into preferences: the equipment id, audit flag, protocol
     * and agreement links, user picture, and business and ACS hosts.
     */
    private void saveEquipment(EquipmentWWResponse data) {
        SharePreWWManager.setPreferenceString("SP_EQUIPMENTID", data.getEquipmentid());
        SharePreWWManager.setPreferenceInt("SP_IS_ANALYZE", data.getIsAudit());
        SharePreWWManager.setPreferenceString("SP_URL_PROTOCOL", data.getProtocolUrl());
        SharePreWWManager.setPreferenceString("SP_URL_AGREEMENT", data.getUserAgreement());
        SharePreWWManager.setPreferenceString("SP_URL_OFFPROTOCOL", data.getUserOffProtocol());
        SharePreWWManager.setPreferenceString("SP_URL_USERPIC", data.getUserPic());
        SharePreWWManager.setPreferenceString("SP_HOST_BUS", data.getAppBusUrl());
        SharePreWWManager.setPreferenceString("SP_DOMAIN_BUS", data.getAppBusDomain());
        SharePreWWManager.setPreferenceString("SP_HOST_ACS", data.getAcsHost());
        // The register time is kept from the first successful registration. A later response
        // writes it only while the stored value is still 0.
        if (SharePreWWManager.getPreferenceLong("SP_REGISTERTIME", 0) == 0) {
            SharePreWWManager.setPreferenceLong("SP_REGISTERTIME", data.getRegisterTime());
        }
        // Written last, so first-init is cleared only after every other value has been stored.
        SharePreWWManager.setPreferenceInt("SP_FIRSTINIT", 0);
    }

    //广告SDK初始化, 开屏广告
    private void initAdSdk() {
        // Runs only after saveEquipment has returned. It passes channel, user id, build version,
        // register time and ACS host, read from preferences.
        XzAdSdkManager.get().init(getApplication(), SysWWConstants.SYS_ADV_SDK, AppInfoWWManager.getChannel(), SharePreWWManager.getUserId(),
                BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME, SharePreWWManager.getRegisterTime(), SharePreWWManager.getHostAcs());
        XzAdSlot adSlot = new XzAdSlot.Builder().setAdLocation(AdvMAPWWConstans.getSplash()).build();
        // Failure, skip and close all lead to finishKaiPing. Loaded, present, clicked and cached
        // do nothing, so the screen stays on the ad until one of those three arrives.
        XzAdSdkManager.get().loadSplashAd(this, adSlot, fl_adv, new SplashAdListener() {
            @Override
            public void onAdFailed(XzAdError error) {
                finishKaiPing();
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdPresent() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdSkip() {
                finishKaiPing();
            }

            @Override
            public void onAdClose(XzAdCallbackModel callbackModel) {
                finishKaiPing();
            }

            @Override
            public void onAdCached() {
            }
        });
    }

    //开屏结束, 进入首页
    private void finishKaiPing() {
        // Guards against duplicate callbacks, such as onAdSkip followed by onAdClose, which would
        // otherwise post the event and open the main screen twice.
        if (isFinishKaiPing) return;
        isFinishKaiPing = true;
        // The finish event is posted before the main activity is requested and this screen
        // finishes.
        EventBus.getDefault().post(new KaiPingFinishWWEvent());
        UiWWManager.getInstance().toMainActivity(this);
        finish();
    }
}
