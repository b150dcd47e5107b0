/*
 * Shows the About screen, with a back button, the title and the version label. The version label
 * is built from `BuildConfig.VERSION_NAME`. The activity itself handles clicks for the back button
 * and the two agreement links. Each link reads its URL from `SharePreWWManager` at click time and
 * opens it in the web view screen only when it is non-empty.
 */
package com.jalredex.weiwei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hnpf.lib.common.utils.StringToolsUtils;
import com.jalredex.weiwei.BuildConfig;
import com.jalredex.weiwei.R;
import com.jalredex.weiwei.base.BaseWWActivity;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.manager.UiWWManager;

/**
 * @描述 关于我们
 */
public class AboutUsWWActivity extends BaseWWActivity {

    private LinearLayout ll_bar_back;//返回
    private TextView tv_bar_title;//标题

    private TextView tv_agreement;//用户协议
    private TextView tv_protocol;//隐私协议
    private TextView tv_versionName;//当前版本号
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us_ww);
        initView();
    }

    private void initView() {
        ll_bar_back=findViewById(R.id.ll_bar_back);
        // Passing `this` works because the base activity acts as the click listener; all clicks
        // are routed to `onClick` below.
        ll_bar_back.setOnClickListener(this);
        tv_bar_title=findViewById(R.id.tv_bar_title);
        tv_bar_title.setText("关于我们");

        tv_agreement=findViewById(R.id.tv_agreement);
        tv_protocol=findViewById(R.id.tv_protocol);
        tv_agreement.setOnClickListener(this);
        tv_protocol.setOnClickListener(this);
        tv_versionName=findViewById(R.id.tv_versionName);
        // With VERSION_NAME "1.0.1" the label reads "v1.0.1".
        tv_versionName.setText("v"+BuildConfig.VERSION_NAME);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_bar_back:
                finish();
                break;
            case R.id.tv_agreement:
                // The URL is read on every click, so the latest stored value is used; if it is
                // empty, the tap does nothing and shows no message.
                String url_agreement= SharePreWWManager.getUrlAgreement();
                if(!StringToolsUtils.isEmpty(url_agreement)){
                    UiWWManager.getInstance().toWebViewActivity(this,url_agreement);
                }
                break;
            case R.id.tv_protocol:
                // Works the same way as the agreement case: an empty stored URL leaves the tap
                // silent.
                String urlProtocol=SharePreWWManager.getUrlProtocol();
                if(!StringToolsUtils.isEmpty(urlProtocol)){
                    UiWWManager.getInstance().toWebViewActivity(this,urlProtocol);
                }
                break;
        }
    }
}
