/*
 * Shows a settings screen whose rows open the profile and about screens, clear the image cache,
 * ask the server for a newer version, or log out. initView binds the views and fills in the
 * version label and the current cache size, and onClick hands each tapped row to a helper.
 * checkUpdate and logout both post a serialized request with an sppid header to the stored host
 * API through RequestWWManager and handle the reply in a callback. A confirmed logout wipes the
 * stored user fields in clearUserInfo and closes the screen. The profile row, log-off row and
 * logout text start hidden, and onResume hides the logout text and log-off container again each
 * time the screen returns.
 */
package com.jalredex.weiwei.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hnpf.lib.common.utils.LogUtil;
import com.hnpf.lib.common.utils.StringToolsUtils;
import com.jalredex.weiwei.R;
import com.jalredex.weiwei.base.BaseWWActivity;
import com.jalredex.weiwei.dialog.UpdateWWDialog;
import com.jalredex.weiwei.manager.AppInfoWWManager;
import com.jalredex.weiwei.manager.RequestWWManager;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.manager.UiWWManager;
import com.jalredex.weiwei.model.request.login.UserLogoutWWRequest;
import com.jalredex.weiwei.model.request.mine.CheckVersionWWRequest;
import com.jalredex.weiwei.model.response.mine.UpdateWWResponse;
import com.jalredex.weiwei.model.response.user.EquipmentWWResponse;
import com.jalredex.weiwei.utils.GlideCacheWWUtil;

import org.xutils.http.RequestParams;

public class SettingWWActivity extends BaseWWActivity {

    private LinearLayout ll_bar_back;
    private TextView tv_bar_title, tv_versionName, tv_storeSize, tv_logout;
    private RelativeLayout rl_userInfo, rl_about, rl_clearStore, rl_checkUpdate, rl_logOff;
    private LinearLayout ll_logOff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_ww);
        initView();
    }

    private void initView() {
        ll_bar_back = findViewById(R.id.ll_bar_back);
        ll_bar_back.setOnClickListener(this);
        tv_bar_title = findViewById(R.id.tv_bar_title);
        tv_bar_title.setText("设置");
        rl_userInfo = findViewById(R.id.rl_userInfo);
        rl_userInfo.setVisibility(View.GONE);
        rl_about = findViewById(R.id.rl_about);
        rl_clearStore = findViewById(R.id.rl_clearStore);
        rl_checkUpdate = findViewById(R.id.rl_checkUpdate);
        rl_logOff = findViewById(R.id.rl_logOff);
        ll_logOff = findViewById(R.id.ll_logOff);
        tv_versionName = findViewById(R.id.tv_versionName);
        // The label joins the channel from AppInfoWWManager with a fixed version string literal,
        // so it is not read from the installed package.
        tv_versionName.setText(AppInfoWWManager.getChannel() + "  v1.0.1");
        tv_storeSize = findViewById(R.id.tv_storeSize);
        // The cache size is measured once here; afterwards only the clear-cache row changes the
        // label, and it writes a literal value rather than measuring again.
        String size = GlideCacheWWUtil.getInstance().getCacheSize(this);
        tv_storeSize.setText(size);
        tv_logout = findViewById(R.id.tv_logout);

        ll_bar_back.setOnClickListener(this);
        rl_userInfo.setOnClickListener(this);
        rl_about.setOnClickListener(this);
        rl_clearStore.setOnClickListener(this);
        rl_checkUpdate.setOnClickListener(this);
        tv_logout.setOnClickListener(this);
        rl_logOff.setOnClickListener(this);
        rl_logOff.setVisibility(View.GONE);
        tv_logout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        tv_logout.setVisibility(View.GONE);
        ll_logOff.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bar_back:
                finish();
                break;
            case R.id.rl_userInfo:
                UiWWManager.getInstance().toMineInfoActivity(this);
                break;
            case R.id.rl_about:
                UiWWManager.getInstance().toAboutUsActivity(this);
                break;
            case R.id.rl_clearStore:
                GlideCacheWWUtil.getInstance().clearImageAllCache(this);
                // The label is set to 0B directly instead of re-reading the cache size after the
                // clear call.
                tv_storeSize.setText("0B");
                UiWWManager.showShortToast("清理缓存成功!");
                break;
            case R.id.rl_checkUpdate:
                checkUpdate();
                break;
            case R.id.tv_logout://退出登录
                logout();
                break;
        }
    }

    private void checkUpdate() {
        CheckVersionWWRequest request = new CheckVersionWWRequest();
        request.setPosition(1);
        String params = JSON.toJSONString(request);
        // The endpoint is the stored host API base plus /app/upver; the sppid header comes from
        // the request object and the body is the same request serialized to JSON.
        RequestParams requestParams = new RequestParams(SharePreWWManager.getHostApi() + "/app/upver");
        requestParams.addHeader("sppid", request.decodeSppid());
        requestParams.setBodyContentType("application/json");
        requestParams.setBodyContent(params);
        LogUtil.e(TAG, "request " + params);
        RequestWWManager.getInstance().post(requestParams, new RequestWWManager.ResponseListener() {
            @Override
            public void onSuccess(String response) {
                if (!StringToolsUtils.isEmpty(response)) {
                    try {
                        UpdateWWResponse data = JSON.parseObject(response, UpdateWWResponse.class);
                        // Only ret_code 1 counts as a usable reply; for any other code the
                        // server's msg_desc is shown when it is non-empty, otherwise nothing is
                        // shown.
                        if (data != null && data.getRet_code() == 1) {
                            if (data.getIsupdate() == 1) {
                                // The update fields are copied into an EquipmentWWResponse.AppUp
                                // because UpdateWWDialog is constructed from that type, not from
                                // the version reply.
                                EquipmentWWResponse.AppUp appUp = new EquipmentWWResponse.AppUp();
                                appUp.setIsupdate(data.getIsupdate());
                                appUp.setIsforce(data.getIsforce());
                                appUp.setInstallurl(data.getInstallurl());
                                appUp.setDownType(data.getDownType());
                                UpdateWWDialog updateDialog = new UpdateWWDialog(SettingWWActivity.this, appUp);
                                // The reply can arrive after the user has left this screen, so the
                                // dialog is shown only while the activity is not finishing.
                                if (!isFinishing()) {
                                    updateDialog.show();
                                }
                            } else {
                                UiWWManager.showShortToast("当前已是最新版本");
                            }
                        } else if (!TextUtils.isEmpty(data.getMsg_desc())) {
                            UiWWManager.showShortToast(data.getMsg_desc());
                        }
                    } catch (Exception e) {
                        // Parse and handling failures are only logged; the user gets no message.
                        Log.e(TAG, "MobileCodeCommonResponse解析失败");
                    }
                } else {
                    Log.e(TAG, "网络请求失败");
                }
            }

            @Override
            public void onError(String msg) {
                // Network failures are only logged, so a failed version check is silent to the
                // user.
                Log.e(TAG, "网络请求失败");
            }
        });
    }

    /**
     * 退出登录
     */
    private void logout() {
        UserLogoutWWRequest request = new UserLogoutWWRequest();
        String params = JSON.toJSONString(request);
        // Logout uses the same request pattern as checkUpdate against /login/out, with a request
        // object that carries its own sppid.
        RequestParams requestParams = new RequestParams(SharePreWWManager.getHostApi() + "/login/out");
        requestParams.addHeader("sppid", request.decodeSppid());
        requestParams.setBodyContentType("application/json");
        requestParams.setBodyContent(params);
        LogUtil.e(TAG, "request " + params);
        RequestWWManager.getInstance().post(requestParams, new RequestWWManager.ResponseListener() {
            @Override
            public void onSuccess(String response) {
                if (!StringToolsUtils.isEmpty(response)) {
                    try {
                        // The logout reply is parsed with the version reply type because only
                        // ret_code and msg_desc are read from it.
                        UpdateWWResponse data = JSON.parseObject(response, UpdateWWResponse.class);
                        if (data != null && data.getRet_code() == 1) {
                            // Local session data is cleared only after the server confirms with
                            // ret_code 1; on any other outcome the stored token stays in place.
                            clearUserInfo();
                        } else if (!TextUtils.isEmpty(data.getMsg_desc())) {
                            UiWWManager.showShortToast(data.getMsg_desc());
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "MobileCodeCommonResponse解析失败");
                    }
                } else {
                    Log.e(TAG, "网络请求失败");
                }
            }

            @Override
            public void onError(String msg) {
                Log.e(TAG, "网络请求失败");
            }
        });
    }

    private void clearUserInfo() {
        // Each user field is overwritten with an empty string rather than removed, so later
        // readers of these keys get empty values.
        SharePreWWManager.setPreferenceString("SP_USER_TOKEN", "");
        SharePreWWManager.setPreferenceString("SP_USER_NAME", "");
        SharePreWWManager.setPreferenceString("SP_USER_PIC", "");
        SharePreWWManager.setPreferenceString("SP_USER_CODE", "");
        //登录标志位清除
        SharePreWWManager.setPreferenceInt("SP_USER_ISLOGIN", 0);
        // Closing the settings screen returns to whatever activity launched it.
        finish();
    }
}
