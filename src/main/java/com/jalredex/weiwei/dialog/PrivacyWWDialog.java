/*
 * Shows a full-width agreement dialog whose body is a WebView loading the URL given to the
 * constructor. The dialog shows itself once that page finishes loading, so callers only construct
 * it. The user must tick the check box, either the icon or its label, before the next button
 * forwards to onAgreeClick; otherwise a toast asks them to read and accept. The close text only
 * forwards to onCloseClick and never dismisses, so the listener decides when the dialog goes away.
 * The two link texts open the user agreement and privacy pages through UiWWManager's web view
 * activity.
 */
package com.jalredex.weiwei.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hnpf.lib.common.utils.StringToolsUtils;
import com.jalredex.weiwei.R;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.manager.UiWWManager;
import com.jalredex.weiwei.utils.ScreenWWUtils;
import com.zenreren.adsdk.utils.CommonUtils;
import com.jalredex.weiwei.widget.MyWWWebView;

/**
 * <p>
 * 同意用户协议和隐私政策的对话框
 */
public class PrivacyWWDialog extends Dialog implements View.OnClickListener {
    public String TAG = "PrivacyDialog";
    private final Activity activity;
    private String loadUrl;
    private OnClickListener listener;
    private LinearLayout ll_next;
    private ImageView iv_check;
    private TextView tv_next, tv_close, tv_agree, tv_agreement, tv_protocol;
    private MyWWWebView mwv_agreement;
    /**
     * Tick state flipped by iv_check and tv_agree; it starts false, so agreeing needs at least one
     * tap on either.
     */
    private boolean isCheck = false;

    public interface OnClickListener {
        void onAgreeClick();

        void onCloseClick();
    }

    /**
     * Builds the views and starts the page load at once; the dialog becomes visible from
     * onPageFinished, not from the caller.
     */
    public PrivacyWWDialog(Activity activity, String url, @NonNull OnClickListener listener) {
        super(activity, R.style.dialog_custom);
        this.activity = activity;
        this.listener = listener;
        this.loadUrl = url;
        setContentView(R.layout.dialog_agreement_ww);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            // Half-dimmed background; width is the full screen width from ScreenWWUtils and height
            // fills the window, so the layout decides where the content sits.
            layoutParams.dimAmount = 0.5f;
            layoutParams.width = ScreenWWUtils.getScreenWidth(activity);
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(layoutParams);
        }
        //不可触摸外部
        setCanceledOnTouchOutside(false);
        this.loadUrl = url;
        initView();
        initData();
    }

    private void initView() {
        ll_next = findViewById(R.id.ll_next);
        tv_next = findViewById(R.id.tv_next);
        tv_close = findViewById(R.id.tv_close);
        iv_check = findViewById(R.id.iv_check);
        tv_agree = findViewById(R.id.tv_agree);
        tv_agreement = findViewById(R.id.tv_agreement);
        tv_protocol = findViewById(R.id.tv_protocol);
        CommonUtils.expandViewTouchDelegate(iv_check, 30, 30, 30, 30);
        mwv_agreement = findViewById(R.id.mwv_agreement);
        WebSettings mWebSettings = mwv_agreement.getSettings();
        // JavaScript and DOM storage are on so script-driven agreement pages render, and
        // LOAD_NO_CACHE below makes each open fetch the current text.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setSupportMultipleWindows(false);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        mWebSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setBlockNetworkImage(false);
        // Consuming every long press keeps text selection and the WebView context menu from
        // appearing.
        mwv_agreement.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //禁用长按事件
                return true;
            }
        });
        mwv_agreement.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true stops the WebView from loading any link tapped inside the page,
                // so only the initial loadUrl is ever shown.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) { // 页面加载完成  //这里根据activity的状态判断，不会报错
                // Shows only while the owning activity is alive, since showing a dialog for a
                // finishing activity can fail with a bad window token.
                if (activity != null && !activity.isFinishing()) {
                    show();
                }

                super.onPageFinished(view, url);
            }
        });


        ll_next.setOnClickListener(this);
        tv_close.setOnClickListener(this);
        iv_check.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        tv_protocol.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_next: //同意
                // Agreement is forwarded only when the box is ticked; the dialog stays open either
                // way.
                if (isCheck) {
                    if (listener != null) {
                        listener.onAgreeClick();
                    }
                } else {
                    UiWWManager.showShortToast("请阅读并同意《用户协议》和《隐私条款》");
                }
                break;
            case R.id.tv_close: //关闭
                if (listener != null) {
                    listener.onCloseClick();
                }
                break;
            case R.id.iv_check://同意
            // The icon and its label share this branch: each tap flips isCheck and swaps the icon
            // between the unticked and ticked drawables.
            case R.id.tv_agree:
                if (isCheck) {
                    isCheck = false;
                    iv_check.setImageResource(R.drawable.ic_yes_default_ww);
                } else {
                    isCheck = true;
                    iv_check.setImageResource(R.drawable.ic_press_ww);
                }
                break;
            case R.id.tv_agreement://用户协议
                SharePreWWManager.getUrlAgreement();
                if (!StringToolsUtils.isEmpty("http://toolapi.example/agreement/userAgreement?sysname=weiwei")) {
                    //跳转页面
                    UiWWManager.getInstance().toWebViewActivity(activity, "http://toolapi.example/agreement/userAgreement?sysname=weiwei");
                }
                break;
            case R.id.tv_protocol://隐私协议
                SharePreWWManager.getUrlProtocol();
                if (!StringToolsUtils.isEmpty("http://toolapi.example/agreement/privacy?sysname=weiwei")) {
                    //跳转页面
                    UiWWManager.getInstance().toWebViewActivity(activity, "http://toolapi.example/agreement/privacy?sysname=weiwei");
                }
                break;
        }
    }

    private void initData() {
        // Starts the load that ends in onPageFinished and so shows the dialog; if the page never
        // finishes loading, the dialog is never shown.
        mwv_agreement.loadUrl(loadUrl);
    }

}
