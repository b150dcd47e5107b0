/*
 * Runs the SMS-code step for either binding a phone number or logging in with it, chosen by
 * busType (1 bind, 2 login) read from the launching intent. On creation it asks the server to send
 * a code and starts a 60-second countdown that disables the resend button until it ends. Tapping
 * next posts the typed code to the bind or the login endpoint. All three requests carry the same
 * device and network fields as a JSON body, with an sppid header taken from the request object. A
 * successful bind stores the number and closes the screen; a successful login stores the user
 * fields in preferences and opens the main screen.
 */
package com.jalredex.weiwei.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hnpf.lib.common.utils.LogUtil;
import com.hnpf.lib.common.utils.StringToolsUtils;
import com.hnpf.lib.common.utils.TimeToolsUtils;
import com.jalredex.weiwei.R;
import com.jalredex.weiwei.base.BaseWWActivity;
import com.jalredex.weiwei.manager.RequestWWManager;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.manager.UiWWManager;
import com.jalredex.weiwei.model.request.login.LoginMobileWWRequest;
import com.jalredex.weiwei.model.request.login.MobileBindWWRequest;
import com.jalredex.weiwei.model.request.login.MobileCodeWWRequest;
import com.jalredex.weiwei.model.response.CommonWWResponse;
import com.jalredex.weiwei.model.response.login.LoginMobileWWResponse;
import com.jalredex.weiwei.utils.DevicesWWUtils;
import com.jalredex.weiwei.utils.NetInfoWWUtils;

import org.xutils.http.RequestParams;

/**
 * <b>功能描述：</b>手机验证码页面 <br>
 */
public class MobileCodeWWActivity extends BaseWWActivity {

    private LinearLayout ll_bar_back;// 返回按钮
    private TextView tv_bar_title;// 标题
    private TextView tv_codeSend;// 验证码发送控件
    private TextView tv_next;// 下一步
    private EditText et_code;//验证码输入框

    /**
     * Set once from the intent; it is sent unchanged in all three requests and saved after a
     * successful bind or login.
     */
    private String mobile = "";// 电话号码
    private int busType;// 获取验证码业务类型 1.绑定 2.登录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_code_ww);

        // The caller must pass a bundle under "mobileCodeBundle" with "mobile" and "busType"; a
        // missing busType becomes 0, so the code is requested with codetype 0 and the next button
        // then does nothing.
        Bundle mobileCodeBundle = getIntent().getBundleExtra("mobileCodeBundle");
        mobile = mobileCodeBundle.getString("mobile");
        busType = mobileCodeBundle.getInt("busType", 0);
        initView();

        // A code is requested as soon as the screen opens, so the countdown is already running
        // when it appears; countDownTimer is a field initializer and therefore exists before
        // onCreate runs.
        getMobileCode();

    }

    private void initView() {
        ll_bar_back = findViewById(R.id.ll_bar_back);
        ll_bar_back.setOnClickListener(this);
        tv_bar_title = findViewById(R.id.tv_bar_title);
        tv_bar_title.setText("获取验证码");
        et_code = findViewById(R.id.et_code);
        tv_codeSend = findViewById(R.id.tv_codeSend);
        tv_codeSend.setOnClickListener(this);
        tv_next = findViewById(R.id.tv_next);
        // Only the bind flow relabels the button; the login flow keeps the layout's text.
        if (busType == 1) {// 绑定
            tv_next.setText("绑定");
        }
        tv_next.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ll_bar_back:
                finish();
                break;
            case R.id.tv_codeSend:
                getMobileCode();
                break;
            case R.id.tv_next:
                // Only emptiness is checked here; any non-empty text is sent and the server
                // decides whether the code is right.
                if (!TextUtils.isEmpty(et_code.getText().toString())) {
                    switch (busType) {
                        case 1:
                            // 绑定
                            mobileBind();
                            break;
                        case 2:
                            // 登录
                            mobileLogin();
                            break;
                        default:
                            break;
                    }
                } else {
                    UiWWManager.showShortToast("请输入验证码!");
                }
                break;
            default:
                break;
        }
    }

    /**
     * <b>功能描述：</b>获取短信验证码<br>
     */
    private void getMobileCode() {
        // The button is greyed and made unclickable before the request goes out, so repeated taps
        // cannot ask for another code until onFinish re-enables it; a failed request does not
        // re-enable it early.
        tv_codeSend.setBackgroundResource(R.drawable.bg_mobile_code_no_ww);
        tv_codeSend.setTextColor(getResources().getColor(R.color.words_grey));
        tv_codeSend.setClickable(false);
        countDownTimer.start();
        sendMobileCode();
    }

    /**
     * 验证码计时器
     */
    CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 45800 ms remaining is shown as "45S".
            tv_codeSend.setText(millisUntilFinished / 1000 + "S");
        }

        // Puts the send button back in its active look and makes it clickable again, allowing a
        // new code to be requested.
        public void onFinish() {
            tv_codeSend.setBackgroundResource(R.drawable.bg_mobile_code_yes_ww);
            tv_codeSend.setTextColor(getResources().getColor(R.color.white));
            tv_codeSend.setClickable(true);
            tv_codeSend.setText("获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending ticks or onFinish from touching the views of a destroyed
        // activity.
        countDownTimer.cancel();
    }

    /**
     * <b>功能描述：</b>发送验证码<br>
     */
    private void sendMobileCode() {
        // The same device and network fields are filled in mobileBind and mobileLogin; codetype
        // carries busType so the server knows which flow the code is for.
        MobileCodeWWRequest request = new MobileCodeWWRequest();
        request.setImei(DevicesWWUtils.getImei(this));
        request.setAndroidid(DevicesWWUtils.getAndroidId(this));
        request.setNetworktype(NetInfoWWUtils.getNetworkState(this));// 网络类型
        request.setSmid(SharePreWWManager.getSMID());
        request.setSim(DevicesWWUtils.getSim(this));
        request.setOperator(NetInfoWWUtils.getCarrierName(this));
        request.setMobile(mobile);
        request.setCodetype(busType);
        String jsonString = JSON.toJSONString(request);

        RequestParams entity = new RequestParams(SharePreWWManager.getHostApi() + "/mobile/smscode");
        entity.addHeader("sppid", request.decodeSppid());
        entity.setBodyContentType("application/json");
        entity.setBodyContent(jsonString);
        // This body holds the number and device fields but no code, unlike the bind and login
        // bodies, which are kept out of the log.
        LogUtil.e(TAG, "request " + jsonString);

        RequestWWManager.getInstance().post(entity, new RequestWWManager.ResponseListener() {
            @Override
            public void onSuccess(String result) {
                if (!StringToolsUtils.isEmpty(result)) {
                    try {
                        CommonWWResponse response = JSON.parseObject(result, CommonWWResponse.class);
                        // Only a failure (ret_code other than 1) shows the server's message; on
                        // success the running countdown is the only feedback.
                        if (response != null && response.getRet_code() != 1) {
                            UiWWManager.showShortToast(response.getMsg_desc());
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

    /**
     * 绑定手机号码
     */
    private void mobileBind() {
        // Read at tap time, so the text present when next is pressed is what gets sent.
        String smsCode = et_code.getText().toString();

        MobileBindWWRequest request = new MobileBindWWRequest();
        request.setImei(DevicesWWUtils.getImei(this));
        request.setAndroidid(DevicesWWUtils.getAndroidId(this));
        request.setNetworktype(NetInfoWWUtils.getNetworkState(this));// 网络类型
        request.setSmid(SharePreWWManager.getSMID());
        request.setSim(DevicesWWUtils.getSim(this));
        request.setOperator(NetInfoWWUtils.getCarrierName(this));
        request.setMobile(mobile);
        request.setSmscode(smsCode);
        String jsonString = JSON.toJSONString(request);

        RequestParams entity = new RequestParams(SharePreWWManager.getHostApi() + "/mobile/bind");
        entity.addHeader("sppid", request.decodeSppid());
        entity.setBodyContentType("application/json");
        entity.setBodyContent(jsonString);
        // 请求体含验证码，不输出到日志
        LogUtil.e(TAG, "request /mobile/bind");

        RequestWWManager.getInstance().post(entity, new RequestWWManager.ResponseListener() {
            @Override
            public void onSuccess(String result) {
                if (!StringToolsUtils.isEmpty(result)) {
                    try {
                        CommonWWResponse response = JSON.parseObject(result, CommonWWResponse.class);
                        // ret_code 1 means success: the number is saved as the bound mobile and
                        // the screen closes, returning to whatever opened it.
                        if (response != null && response.getRet_code() == 1) {
                            //绑定成功
                            UiWWManager.showShortToast("绑定成功");
                            SharePreWWManager.setPreferenceString("SP_USER_BIND_MOBILE", mobile);// 绑定号码
                            finish();
                        } else if (response != null) {
                            UiWWManager.showShortToast(response.getMsg_desc());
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
                // Only logged; the next button stays active, so the user can simply tap it again
                // to retry.
                Log.e(TAG, "网络请求失败");
            }
        });
    }

    /**
     * 登录
     */
    private void mobileLogin() {
        String smsCode = et_code.getText().toString();

        LoginMobileWWRequest request = new LoginMobileWWRequest();
        request.setImei(DevicesWWUtils.getImei(this));
        request.setAndroidid(DevicesWWUtils.getAndroidId(this));
        request.setNetworktype(NetInfoWWUtils.getNetworkState(this));// 网络类型
        request.setSmid(SharePreWWManager.getSMID());
        request.setSim(DevicesWWUtils.getSim(this));
        request.setOperator(NetInfoWWUtils.getCarrierName(this));
        request.setMobile(mobile);
        request.setSmscode(smsCode);
        String jsonString = JSON.toJSONString(request);

        RequestParams entity = new RequestParams(SharePreWWManager.getHostApi() + "/login/mobile");
        entity.addHeader("sppid", request.decodeSppid());
        entity.setBodyContentType("application/json");
        entity.setBodyContent(jsonString);
        // 请求体含验证码，不输出到日志
        LogUtil.e(TAG, "request /login/mobile");

        RequestWWManager.getInstance().post(entity, new RequestWWManager.ResponseListener() {
            @Override
            public void onSuccess(String result) {
                if (!StringToolsUtils.isEmpty(result)) {
                    try {
                        LoginMobileWWResponse response = JSON.parseObject(result, LoginMobileWWResponse.class);
                        // On success the token, name, picture, user code and id from the response
                        // are stored, along with the number, a login flag of 1 and the current
                        // time from TimeToolsUtils.
                        if (response != null && response.getRet_code() == 1) {
                            //登录成功 存对应用户变量
                            SharePreWWManager.setPreferenceString("SP_USER_TOKEN", response.getToken());// 用户信息
                            SharePreWWManager.setPreferenceString("SP_USER_NAME", response.getUsername());// 用户信息
                            SharePreWWManager.setPreferenceString("SP_USER_PIC", response.getUserpic());// 用户信息
                            SharePreWWManager.setPreferenceString("SP_USER_CODE", response.getUsercode());// 用户信息
                            SharePreWWManager.setPreferenceString("SP_USER_ID", response.getUserid());// 用户信息
                            SharePreWWManager.setPreferenceString("SP_USER_BIND_MOBILE", mobile);// 绑定号码
                            SharePreWWManager.setPreferenceInt("SP_USER_ISLOGIN", 1);// 是否已登录
                            SharePreWWManager.setPreferenceLong("SP_REGISTERTIME", TimeToolsUtils.getCurrentTime());// 登录时间
                            //跳转至主页
                            UiWWManager.getInstance().toMainActivity(MobileCodeWWActivity.this);
                        } else if (response != null) {
                            // Shows the server's reason, for example a wrong or expired code; the
                            // typed code stays in the box for editing.
                            UiWWManager.showShortToast(response.getMsg_desc());
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "LoginMobileResponse解析失败");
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

}
