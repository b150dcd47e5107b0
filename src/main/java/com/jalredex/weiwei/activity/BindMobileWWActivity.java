/*
 * Collects a phone number for binding. It shows a toast when the field is empty or not exactly 11
 * characters long. Otherwise it hands the number, with the constant 1, to
 * `UiWWManager.toMobileCodeActivity` for the verification-code step.
 */
package com.jalredex.weiwei.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalredex.weiwei.R;
import com.jalredex.weiwei.base.BaseWWActivity;
import com.jalredex.weiwei.manager.UiWWManager;

/**
 * @描述 绑定手机号
 */

public class BindMobileWWActivity extends BaseWWActivity {

    private LinearLayout ll_bar_back;//返回
    private TextView tv_bar_title;//标题
    private TextView tv_nextStep;
    private EditText et_mobile;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile_ww);

        initView();
    }

    private void initView() {
        ll_bar_back=findViewById(R.id.ll_bar_back);
        ll_bar_back.setOnClickListener(this);
        tv_bar_title=findViewById(R.id.tv_bar_title);
        tv_bar_title.setText("绑定手机");

        tv_nextStep=findViewById(R.id.tv_nextStep);
        tv_nextStep.setOnClickListener(this);
        et_mobile=findViewById(R.id.et_mobile);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_bar_back:
                finish();
                break;
            case R.id.tv_nextStep:
                // The text is taken as typed, without trimming, so spaces count toward the length.
                String mobile=et_mobile.getText().toString();
                if(TextUtils.isEmpty(mobile)){
                    UiWWManager.showShortToast("请输入手机号");
                    return;
                }
                // Only the length is checked, not whether the characters are digits. For example,
                // "1380013800" (10 chars) is rejected, while any 11 characters pass.
                if(mobile.length()!=11){
                    UiWWManager.showShortToast("输入的手机号不正确");
                    return;
                }
                // The constant 1 is passed through unchanged to the next screen.
                UiWWManager.getInstance().toMobileCodeActivity(this,mobile,1);
                break;
        }
    }
}
