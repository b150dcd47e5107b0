/*
 * Hosts the task center as a web page inside a WebView and links it to native code. onCreateView
 * builds the page address from the bus host and the common request fields. initView then
 * configures the WebView, sets an sppid cookie and exposes a JavaScript bridge named mobile, and
 * only after that is the page loaded with sppid as a header. Event-bus results for WeChat binding
 * and reload requests become calls to JavaScript functions on the page, while resuming asks the
 * page to refresh itself and unhiding reloads the address.
 */
package com.jalredex.weiwei.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hnpf.lib.common.utils.StringToolsUtils;
import com.jalredex.weiwei.R;
import com.jalredex.weiwei.base.BaseWWFragment;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.manager.UiWWManager;
import com.jalredex.weiwei.model.event.BindTxWxWWEvent;
import com.jalredex.weiwei.model.event.BindWxWWEvent;
import com.jalredex.weiwei.model.event.ReloadBackWWEvent;
import com.jalredex.weiwei.model.request.CommonWWRequest;
import com.jalredex.weiwei.plugin.JsWWUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentWWTasks extends BaseWWFragment {

    private WebView  mWebView ;
    /**
     * Holds the path at first, then the full address with its query; if it is null or empty,
     * onHiddenChanged shows a failure toast instead of loading.
     */
    private String mLoadUrl ;

    private String TAG = getClass().getName();
    /**
     * Exposed to page scripts as the mobile bridge in initWebView.
     */
    private JsWWUtils jsUtils ;

    /**
     * Sent both as a request header and as a cookie; it must be set before initView because
     * initWebView builds the cookie from it.
     */
    private String sppid ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_ww, container, false);
        jsUtils = new JsWWUtils(getContext() , getActivity() , true);

        mLoadUrl = "/task/taskCenter" ;
        // The check is on the literal path, so the query string is always built.
        if(!StringToolsUtils.isEmpty("/task/taskCenter")){
            String loadUrl = mLoadUrl;

            CommonWWRequest mCommonRequest =new CommonWWRequest();
            sppid = mCommonRequest.decodeSppid() ;

            StringBuffer mUrlStr = new StringBuffer() ;
            // Address is the bus host, the path, then the device and session fields as a query, as
            // in host/task/taskCenter?sysname=...&token=...&equipmentid=....
            mUrlStr.append(SharePreWWManager.getHostBus()).append(loadUrl).append("?sysname=")
                    .append(mCommonRequest.getSysname()).append("&token=")
                    .append(mCommonRequest.getToken()).append("&vc=")
                    .append(mCommonRequest.getVc()).append("&vn=")
                    .append(mCommonRequest.getVn()).append("&os=")
                    .append(mCommonRequest.getOs()).append("&osversion=")
                    .append(mCommonRequest.getOsversion()).append("&channel=")
                    .append(mCommonRequest.getChannel()).append("&mobilebrand=")
                    .append(mCommonRequest.getMobilebrand()).append("&mobilemodel=")
                    .append(mCommonRequest.getMobilemodel()).append("&optime=")
                    .append(mCommonRequest.getOptime()).append("&equipmentid=")
                    .append(mCommonRequest.getEquipmentid()) ;

            mLoadUrl = mUrlStr.toString();
        }

        // Runs after mLoadUrl and sppid are set, since initWebView uses both for the cookie.
        initView(view);
        if(mLoadUrl!=null &&  !"".equals(mLoadUrl)){
            Map<String,String> map = new HashMap<>();
            map.put("sppid" ,sppid);
            // The header map adds sppid to this first request only; later loads of the address
            // send no header and rely on the cookie.
            mWebView.loadUrl(mLoadUrl,map);
        }
        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    private void initView(View view){
        // webview的初始化加载
        mWebView = view.findViewById(R.id.webView);
        initWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mWebView != null){
            // Calls the page's own reloadPage function instead of fetching the address again.
            mWebView.loadUrl("javascript:reloadPage()");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered before the WebView is destroyed, so no later event reaches a dead view.
        EventBus.getDefault().unregister(this);
        if(mWebView != null){
            mWebView.destroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // 刷新任务
            if(mLoadUrl!=null && !"".equals(mLoadUrl)){
                // A full reload of the address, without the sppid header.
                mWebView.loadUrl(mLoadUrl);
            }else{
                UiWWManager.showShortToast("获取任务url失败");
            }
        }
    }

    /*
     * 微信授权登录事件监听
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBindWxEvent(BindWxWWEvent event) {
        // The sticky event is removed at once, so it is not delivered again on the next
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
        if(mWebView != null){
            if(event.isFlagStatus()){
                Log.e("testPost","微信绑定成功 " );
                mWebView.loadUrl("javascript:wxAuthBindSuc()");
            }else{
                // The message is escaped so quotes or line breaks in it cannot end the
                // single-quoted JavaScript string.
                mWebView.loadUrl("javascript:wxAuthBindFai('"+escapeJsString(event.getMsg())+"')");
            }
        }
    }

    /*
     * 兑换提现微信授权登录事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindTxWxEvent(BindTxWxWWEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if(mWebView != null){
            if(event.isFlagStatus()){
                mWebView.loadUrl("javascript:wxAuthBindSuc()");
            }else{
                mWebView.loadUrl("javascript:wxAuthBindFai('"+escapeJsString(event.getMsg())+"')");
            }
        }
    }

    /*
     * 转义后放入单引号包围的js字符串中
     */
    private static String escapeJsString(Object value){
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again; a'b becomes a\'b, and null becomes "null".
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }


    /*
     * 界面刷新监听
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReloadBackEvent(ReloadBackWWEvent event) {
        // Being sticky, a reload posted before registration is still applied once this fragment
        // registers, and is then removed.
        if(mWebView != null){
            mWebView.loadUrl("javascript:reloadPage()");
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /*
        Web初始化
     */
    private void initWebView(){
        // JavaScript must be on for the mobile bridge and for the reloadPage and wxAuthBind
        // functions this fragment calls.
        WebSettings webSetting = mWebView.getSettings();

        //是否支持js
        webSetting.setJavaScriptEnabled(true);

        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //编码设置
        webSetting.setDefaultTextEncodingName("utf-8");

        // Together with overview mode, scales the page to fit the screen width.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);

        //设置缓存模式
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // With caching off, each load fetches fresh task data; DOM storage lets the page keep its
        // own local state.
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        webSetting.setAppCacheEnabled(false);

        //文件URL中的JS不可访问其他文件
        webSetting.setAllowFileAccessFromFileURLs(false);
        // 混合加载模式，兼容模式下https页面可加载http的图片等资源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // android 5.0以上默认不支持Mixed Content
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 绑定js
        mWebView.addJavascriptInterface(jsUtils, "mobile");

        // 设置cookie
        CookieManager cookieManager = CookieManager.getInstance();
        // The cookie is "sppid=" followed by the decoded value, matching the header sent on the
        // first load.
        String cookie = "sppid="+sppid ;

        Log.e(TAG,"initWeb:  cooike = "+cookie);

        // The cookie is set for the full task address, or for the bus domain when that address is
        // empty.
        if(mLoadUrl!=null && !"".equals(mLoadUrl)){
            cookieManager.setCookie(mLoadUrl, cookie);
        }else {
            cookieManager.setCookie(SharePreWWManager.getDomainBus(), cookie);
        }
        // On API 21 and later, this WebView may accept third-party cookies and the store is
        // flushed; older versions sync through CookieSyncManager instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //只允许接收当前WebView接收第三方cookie
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
            //然后把CookieManager的标记设置为flush状态
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.createInstance(getActivity());
            CookieSyncManager.getInstance().sync();
        }
        // 禁止长按事件
        mWebView.setLongClickable(true);
        // Returning true consumes every long press, which suppresses the WebView's default
        // selection menu.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // 跳转处理
        mWebView.setWebViewClient(new WebViewClient(){
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // A URL that does not contain the task center path opens in a separate web screen
                // and is not loaded here; task center pages load in place.
                if(url.indexOf("/task/taskCenter") < 0){
                    UiWWManager.getInstance().toWebViewActivity(getActivity() , url);
                    return true ;
                }else{
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient());
    }
}
