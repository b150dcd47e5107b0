/*
 * Feedback form: the user types a question, and a counter shows the current length against 500.
 * Submitting checks for at least 5 non-space characters and hides the keyboard. It then posts the
 * text as JSON to the stored host plus "/feedback/add", with an "sppid" header. A reply with
 * ret_code 1 shows a success toast and closes the screen. Other replies show the server's message
 * if there is one, and network or parse failures are only logged.
 */
package com.jalredex.weiwei.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hnpf.lib.common.utils.LogUtil;
import com.hnpf.lib.common.utils.StringToolsUtils;
import com.jalredex.weiwei.R;
import com.jalredex.weiwei.base.BaseWWActivity;
import com.jalredex.weiwei.manager.RequestWWManager;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.manager.UiWWManager;
import com.jalredex.weiwei.model.request.mine.CustomAddWWRequest;
import com.jalredex.weiwei.model.response.CommonWWResponse;

import org.xutils.http.RequestParams;

/**
 * @描述 留言反馈
 */
public class CustomAskWWActivity extends BaseWWActivity {
    private EditText et_question;//请输入
    private TextView tv_wordCount;//字数
    private TextView tv_confirm;//提交
    private LinearLayout ll_bar_back;//返回
    private TextView tv_bar_title;//标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_ask_ww);
        initView();
    }

    private void initView() {
        ll_bar_back=findViewById(R.id.ll_bar_back);
        ll_bar_back.setOnClickListener(this);
        tv_bar_title=findViewById(R.id.tv_bar_title);
        tv_bar_title.setText("客服");

        et_question=findViewById(R.id.et_question);
        // The watcher is attached before `tv_wordCount` is assigned below. This works because the
        // callback reads that field only on later text changes, after `initView` has finished.
        et_question.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This counts every character, including spaces: "hello world" shows "11/500". The
                // 500 is only displayed; this code does not cap the input.
                tv_wordCount.setText(s.length()+"/500");
            }
        });
        tv_wordCount=findViewById(R.id.tv_wordCount);
        tv_confirm=findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_bar_back:
                finish();
                break;
            case R.id.tv_confirm:
                if(!TextUtils.isEmpty(et_question.getText().toString())){
                    // Only plain spaces are removed before counting. "a b c d" becomes "abcd",
                    // whose length of 4 is rejected, while tabs and newlines still count.
                    if(et_question.getText().toString().replace(" ","").length()<5){
                        UiWWManager.showShortToast("内容过少，请详细描述问题");
                        return;
                    }
                    hideSoftKeyBoard(this);
                    submitQuestion();
                }else{
                    // An empty field gets the same "too short" message as text under 5 characters.
                    UiWWManager.showShortToast("内容过少，请详细描述问题");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交问题
     */
    private void submitQuestion(){
        String title=et_question.getText().toString();
        // This repeats the emptiness check, so the request is never sent with an empty title even
        // if called from elsewhere.
        if(StringToolsUtils.isEmpty(title)){
            return;
        }
        CustomAddWWRequest request=new CustomAddWWRequest();
        request.setTitle(title);
        // The position is always the fixed value "config".
        request.setPostion("config");
        String json=JSON.toJSONString(request);
        // The host is read from stored preferences on each submit, so a changed host takes effect
        // without restarting.
        RequestParams requestParams = new RequestParams(SharePreWWManager.getHostApi()+"/feedback/add");
        // The header value comes from `decodeSppid()` on the request object.
        requestParams.addHeader("sppid",request.decodeSppid());
        requestParams.setBodyContentType("application/json");
        requestParams.setBodyContent(json);
        LogUtil.e(TAG,"request "+json);
        RequestWWManager.getInstance().post(requestParams, new RequestWWManager.ResponseListener() {
            @Override
            public void onSuccess(String result) {
                if(!StringToolsUtils.isEmpty(result)){
                    try{
                        CommonWWResponse response= JSON.parseObject(result,CommonWWResponse.class);
                        // Only ret_code 1 counts as success; on any other code the screen stays
                        // open so the user can edit and resend.
                        if(response!=null&&response.getRet_code()==1){
                            UiWWManager.showShortToast("提交成功");
                            finish();
                        }else{
                            // If the server sends no message, the failure is silent to the user.
                            if(response!=null&&!TextUtils.isEmpty(response.getMsg_desc())){
                                UiWWManager.showShortToast(response.getMsg_desc());
                            }
                        }
                    }catch (Exception e){
                        Log.e(TAG,"MobileCodeCommonResponse解析失败");
                    }
                }else{
                    // An empty reply body is treated the same as a network failure.
                    Log.e(TAG,"网络请求失败");
                }
            }

            @Override
            public void onError(String error) {
                // A transport error is logged only; the form stays filled in for another attempt.
                Log.e(TAG,"网络请求失败");
            }
        });

    }
}
