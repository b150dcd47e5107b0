/*
 * Collects a phone number for login, checks it is non-empty and exactly 11 characters, then opens
 * the code screen with busType 2 (login). The screen also hides a host-environment switch. Five
 * taps on ll_host_click within one second show a password box. The right password shows three
 * buttons, with the currently stored environment highlighted. Choosing one stores its flag (0
 * release, 1 test, 2 grey) in preferences, which the toast says takes effect only after the app
 * fully exits.
 */
package com.jalredex.weiwei.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalredex.weiwei.R;
import com.jalredex.weiwei.base.BaseWWActivity;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.manager.UiWWManager;

/**
 * <b>功能描述：</b>手机登录页面 <br>
 */
public class MobileLoginWWActivity extends BaseWWActivity {

    private LinearLayout ll_bar_back;// 返回键
    private TextView tv_bar_title;// 标题栏
    private EditText et_mobile;// 手机号码输入框
    private TextView tv_next;// 下一步
    private LinearLayout ll_host_click;//环境切换点击区域
    private LinearLayout ll_host_hidden;//环境切换隐藏区域
    private EditText et_host_password;//环境切换密码框
    private TextView tv_host_btn;//密码点击
    private LinearLayout ll_host_select;//环境切换区域
    private TextView tv_host_release;//环境切换-正式
    private TextView tv_host_test;//环境切换-测试
    private TextView tv_host_grey;//环境切换-灰度

    /**
     * A sliding window of the last five tap times, oldest first, used to detect five taps within
     * one second.
     */
    long[] mHits = new long[5];//环境切换最近几次点击的时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_login_ww);

        initView();
    }

    /**
     * <b>功能描述：</b>初始化相关UI组件 <br>
     */
    private void initView() {
        ll_bar_back = findViewById(R.id.ll_bar_back);
        ll_bar_back.setOnClickListener(this);
        tv_bar_title = findViewById(R.id.tv_bar_title);
        tv_bar_title.setText("手机登录");
        et_mobile = findViewById(R.id.et_mobile);

        tv_next = findViewById(R.id.tv_next);
        tv_next.setOnClickListener(this);

        ll_host_click = findViewById(R.id.ll_host_click);
        ll_host_click.setOnClickListener(this);
        ll_host_hidden = findViewById(R.id.ll_host_hidden);
        et_host_password = findViewById(R.id.et_host_password);
        tv_host_btn = findViewById(R.id.tv_host_btn);
        tv_host_btn.setOnClickListener(this);
        ll_host_select = findViewById(R.id.ll_host_select);
        tv_host_release = findViewById(R.id.tv_host_release);
        tv_host_release.setOnClickListener(this);
        tv_host_test = findViewById(R.id.tv_host_test);
        tv_host_test.setOnClickListener(this);
        tv_host_grey = findViewById(R.id.tv_host_grey);
        tv_host_grey.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ll_bar_back:
                finish();
                break;
            case R.id.tv_next:
                String mobileNo = et_mobile.getText().toString();
                if (TextUtils.isEmpty(mobileNo)) {
                    UiWWManager.showShortToast("请输入手机号");
                    return;
                }
                // Only the length is checked, not that every character is a digit.
                if (mobileNo.length() != 11) {
                    UiWWManager.showShortToast("输入的手机号不正确");
                    return;
                }

                // busType 2 makes the code screen run the login flow rather than bind.
                UiWWManager.getInstance().toMobileCodeActivity(MobileLoginWWActivity.this, mobileNo, 2);
                break;
            case R.id.ll_host_click:
                onDisplayHostSetting();
                break;
            case R.id.tv_host_btn:
                checkPassword();
                break;
            case R.id.tv_host_release:
                changeHost(0);
                break;
            case R.id.tv_host_test:
                changeHost(1);
                break;
            case R.id.tv_host_grey:
                changeHost(2);
                break;
            default:
                break;
        }
    }

    /**
     * 显示环境设置区域
     */
    private void onDisplayHostSetting() {
        // The array is set to null after a successful reveal, so it is recreated empty and five
        // fresh taps are needed before the box can appear again.
        if (mHits == null) {
            mHits = new long[5];
        }
        // Shifts every entry one slot left, dropping the oldest time and freeing the last slot for
        // this tap.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);//意思是复制数组
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        // With taps at 100, 300, 500, 700 and 900 ms, mHits[0] is 100 and the gap is 800 ms, at
        // most 1000, so the hidden area is shown.
        if (SystemClock.uptimeMillis() - mHits[0] <= 1000) {
            mHits = null;
            ll_host_hidden.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 校验密码
     */
    private void checkPassword() {
        String password = et_host_password.getText().toString();
        // The keyboard is hidden on every press, whether the password is empty, right or wrong.
        hideSoftKeyBoard(MobileLoginWWActivity.this);
        if (TextUtils.isEmpty(password)) {
            UiWWManager.showShortToast("请输入密码！");
        } else {
            // The typed text is compared with a fixed value; a match swaps the password area for
            // the environment selector.
            if ("1602".equals(password)) {
                ll_host_hidden.setVisibility(View.GONE);
                ll_host_select.setVisibility(View.VISIBLE);
                int apiFlag = SharePreWWManager.getHostApiFlag();
                // All three buttons are reset first and then only the one for the stored flag is
                // highlighted; a flag outside 0 to 2 leaves none highlighted.
                tv_host_release.setBackgroundResource(R.drawable.bg_btn_host_no_ww);
                tv_host_test.setBackgroundResource(R.drawable.bg_btn_host_no_ww);
                tv_host_grey.setBackgroundResource(R.drawable.bg_btn_host_no_ww);
                switch (apiFlag) {
                    case 0:
                        tv_host_release.setBackgroundResource(R.drawable.bg_btn_host_yes_ww);
                        break;
                    case 1:
                        tv_host_test.setBackgroundResource(R.drawable.bg_btn_host_yes_ww);
                        break;
                    case 2:
                        tv_host_grey.setBackgroundResource(R.drawable.bg_btn_host_yes_ww);
                        break;
                    default:
                        break;
                }
            } else {
                UiWWManager.showShortToast("你资质不够！");
            }
        }
    }

    /**
     * 切换环境
     *
     * @param flag 环境值
     */
    private void changeHost(int flag) {
        // Only the stored flag changes here; the host used by the running session stays the same,
        // and the selector is hidden, so changing it again needs the taps and password once more.
        SharePreWWManager.setPreferenceInt("SP_API_HOST_FLAG", flag);
        UiWWManager.showShortToast("环境修改成功，完全退出app生效！");
        ll_host_select.setVisibility(View.GONE);
    }

}
