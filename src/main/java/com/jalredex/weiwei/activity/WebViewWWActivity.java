/*
 * Hosts a WebView that loads a page named in the launching intent and forwards native events to
 * that page's JavaScript. A relative path becomes a full URL on the stored business host with the
 * common request fields appended as query parameters, and then gets an sppid header and cookie;
 * URLs starting with http are loaded unchanged. initWebView configures the view, exposes a
 * JsWWUtils bridge under the name "mobile" and mirrors the page title into the toolbar. EventBus
 * events, registered in onResume, become javascript: calls: WeChat binding results go out
 * immediately, while the wheel callback waits through isPause and isLuckBack until the activity
 * resumes. onDestroy detaches and destroys the WebView and nulls the field, so later event
 * handlers skip it.
 */
package com.jalredex.weiwei.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hnpf.lib.common.utils.StringToolsUtils;
import com.jalredex.weiwei.R;
import com.jalredex.weiwei.base.BaseWWActivity;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.model.event.BindTxWxWWEvent;
import com.jalredex.weiwei.model.event.BindWxWWEvent;
import com.jalredex.weiwei.model.event.LuckBackWWEvent;
import com.jalredex.weiwei.model.request.CommonWWRequest;
import com.jalredex.weiwei.plugin.JsWWUtils;
import com.jalredex.weiwei.plugin.RewardVideoWWUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 类描述：解析H5页面
 */
public class WebViewWWActivity extends BaseWWActivity {

    private LinearLayout ll_bar_back;
    private TextView tv_bar_title;
    private WebView mWebView;
    private String mLoadUrl;
    private JsWWUtils jsUtils = null;
    /**
     * True between onPause and onResume; onLuckBackEvent reads it to decide whether to call
     * luckBack now or defer it.
     */
    private boolean isPause = false;
    private boolean isLuckBack = false; //是否有待执行的luckBack回调
    private boolean hasCommonParams = false;//是否已拼接公共参数
    /**
     * Set only on the relative-path branch of onCreate, where it is also sent as a request header.
     */
    private String sppid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_ww);
        Bundle bundle = getIntent().getBundleExtra("webViewBundle");
        if (bundle != null) {
            // The empty default keeps mLoadUrl non-null whenever the bundle exists, so the split
            // in the log line below always has a string to work on.
            mLoadUrl = bundle.getString("loadUrl", "");
            // Any URL beginning with "http", https included, is treated as absolute and loaded
            // as-is; anything else is taken as a path on the business host.
            if (!StringToolsUtils.isEmpty(mLoadUrl) && !mLoadUrl.startsWith("http")) {
                hasCommonParams = true;
                //url中增加参数
                CommonWWRequest commonWWRequest = new CommonWWRequest();
                sppid = commonWWRequest.decodeSppid();
                StringBuffer urlStr = new StringBuffer();
                // Example: a path /a becomes the host followed by
                // /a?sysname=…&token=…&…&equipmentid=…, with each value taken from the freshly
                // built CommonWWRequest.
                urlStr.append(SharePreWWManager.getHostBus())
                        .append(mLoadUrl)
                        .append("?sysname=")
                        .append(commonWWRequest.getSysname())
                        .append("&token=")
                        .append(commonWWRequest.getToken())
                        .append("&vc=")
                        .append(commonWWRequest.getVc())
                        .append("&vn=")
                        .append(commonWWRequest.getVn())
                        .append("&os=")
                        .append(commonWWRequest.getOs())
                        .append("&osversion=")
                        .append(commonWWRequest.getOsversion())
                        .append("&channel=")
                        .append(commonWWRequest.getChannel())
                        .append("&mobilebrand=")
                        .append(commonWWRequest.getMobilebrand())
                        .append("&mobilemodel=")
                        .append(commonWWRequest.getMobilemodel())
                        .append("&optime=")
                        .append(commonWWRequest.getOptime())
                        .append("&equipmentid=")
                        .append(commonWWRequest.getEquipmentid());
                mLoadUrl = urlStr.toString();
            }
            //只打印不含参数的地址，避免token写入日志
            Log.d(TAG,"mLoadUrl=" + mLoadUrl.split("\\?")[0]);
        }
        // initView has to run before loading because it assigns mWebView and sets the cookie from
        // the final mLoadUrl and sppid computed above.
        initView();
        if (mLoadUrl != null && !"".equals(mLoadUrl)) {
            Map<String, String> extraHeaders = new HashMap<String, String>();
            // The sppid header is added only for URLs built here; absolute URLs are loaded with an
            // empty header map.
            if(hasCommonParams){
                extraHeaders.put("sppid",sppid);
            }
            mWebView.loadUrl(mLoadUrl, extraHeaders);
            // Any URL containing "luck" triggers a preload of a rewarded video ad under the named
            // placement.
            if(mLoadUrl.indexOf("luck")>-1){
                RewardVideoWWUtils.getInstance().preLoadVideoAd(this,"taskcenter_bigwheel_rewardvideo");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;

        // A luckBack event that arrived while the screen was paused is replayed here once, and the
        // flag is cleared so it does not fire again.
        if (isLuckBack) {
            isLuckBack = false;
            if (mWebView != null) {
                mWebView.loadUrl("javascript:luckBack()");
            }
        }

        // The check keeps repeated resumes from registering twice; EventBus delivers stored sticky
        // events to this subscriber when it registers.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    private void initView() {
        ll_bar_back = findViewById(R.id.ll_bar_back);
        ll_bar_back.setOnClickListener(this);
        tv_bar_title = findViewById(R.id.tv_bar_title);
        mWebView = findViewById(R.id.webView);
        initWebView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bar_back:
                // The toolbar back button walks the WebView history first and closes the screen
                // only when there is no earlier page.
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        //设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        //关闭越界滚动效果
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //设置字符编码
        webSettings.setDefaultTextEncodingName("utf-8");
        //页面自适应
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //启用DOM存储
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setAppCacheEnabled(false);
        webSettings.setAllowFileAccessFromFileURLs(true);
        jsUtils = new JsWWUtils(this, this, false);
        // The bridge object is reachable from page scripts under the name "mobile", so pages call
        // its exposed methods as mobile.<method>.
        mWebView.addJavascriptInterface(jsUtils, "mobile");
        //获取标签上的title
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tv_bar_title.setText(title);
            }
        });

        //增加cookie
        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = "sppid=" + sppid;
        Log.e(TAG, "initWeb:  cooike = " + cookie);
        // The cookie is set on the page URL when there is one, otherwise on the stored business
        // domain.
        if (mLoadUrl != null && !"".equals(mLoadUrl)) {
            cookieManager.setCookie(mLoadUrl, cookie);
        } else {
            cookieManager.setCookie(SharePreWWManager.getDomainBus(), cookie);
        }
        // From Lollipop on, third-party cookies are accepted and the store is flushed; older
        // versions need CookieSyncManager to persist the cookie.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                /*5.0以上*/
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.createInstance(this);
            CookieSyncManager.getInstance().sync();
        }

        //当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning the default result lets the WebView load every navigation and redirect
                // itself instead of handing it to another app.
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });

        mWebView.setLongClickable(true);
        // Consuming every long click suppresses the WebView's own long-press handling such as text
        // selection.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // This client replaces the one set above; the try block keeps a failure while updating the
        // title from escaping the callback.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                try {
                    tv_bar_title.setText(title);
                } catch (Exception e) {
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // The WebView is removed from its parent before destroy, and the field is nulled so
            // event handlers arriving afterwards skip their JavaScript calls.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBindWxEvent(BindWxWWEvent event) {
        // The sticky event is removed on receipt so it is not delivered again to this or a later
        // subscriber.
        EventBus.getDefault().removeStickyEvent(event);
        if (mWebView != null) {
            // Success calls wxAuthBindSuc(); failure calls wxAuthBindFai with the message passed
            // through JSONObject.quote, which turns it into an escaped, quoted string literal.
            if (event.isFlagStatus()) {
                Log.e("testPost", "微信绑定成功 ");
                //绑定成功js回调
                mWebView.loadUrl("javascript:wxAuthBindSuc()");
            } else {
                //js回调错误
                mWebView.loadUrl("javascript:wxAuthBindFai(" + JSONObject.quote(event.getMsg()) + ")");
            }
        }
    }

    /**
     * 微信绑定结果通知H5
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindTxWxEvent(BindTxWxWWEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (mWebView != null) {
            // Makes the same JavaScript calls as onBindWxEvent, but this subscription is not
            // sticky, so only events posted while the activity is registered arrive.
            if (event.isFlagStatus()) {
                //绑定成功js回调
                mWebView.loadUrl("javascript:wxAuthBindSuc()");
            } else {
                //js回调错误
                mWebView.loadUrl("javascript:wxAuthBindFai(" + JSONObject.quote(event.getMsg()) + ")");
            }
        }
    }

    /**
     * 大转盘回调通知h5，页面暂停时延后到onResume执行
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLuckBackEvent(LuckBackWWEvent event) {
        // Example: if the event arrives while another screen covers this one, isLuckBack is set
        // and onResume makes the call later; otherwise luckBack() runs right away.
        if (isPause) {
            isLuckBack = true;
        } else {
            if (mWebView != null) {
                mWebView.loadUrl("javascript:luckBack()");
            }
        }
        // Removed after handling so the sticky event is not delivered again on the next
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

}
