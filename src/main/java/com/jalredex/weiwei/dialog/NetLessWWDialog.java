/*
 * Shows a screen-wide, bottom-anchored message dialog that neither Back nor an outside tap can
 * close. The caller's message replaces the layout text when it is non-empty, and the caller's
 * listener is attached to the close text.
 */
package com.jalredex.weiwei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hnpf.lib.common.utils.StringToolsUtils;
import com.jalredex.weiwei.R;
import com.jalredex.weiwei.utils.ScreenWWUtils;

public class NetLessWWDialog extends Dialog {
    public String TAG = "NetLessDialog";
    private Context mycontext;

    private TextView tv_msg;
    private LinearLayout ll_close;
    private TextView tv_close;
    private String msg;
    private View.OnClickListener listener;

    public NetLessWWDialog(Context context, String msg, View.OnClickListener listener) {
        super(context, R.style.dialog_custom);
        this.msg = msg;
        this.listener = listener;
        setContentView(R.layout.dialog_net_less_ww);
        setCanceledOnTouchOutside(false);
        // Because Back cannot close it, the only way out is the listener on tv_close, which must
        // call dismiss itself if the dialog should go away.
        setCancelable(false);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Uses the full screen width in pixels from ScreenWWUtils, and a dimAmount of 0.6 dims the
        // content behind the dialog by 60 percent.
        lp.width = ScreenWWUtils.getScreenWidth(getContext());

        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0.6f;
        window.setAttributes(lp);

        this.mycontext = context;

        initView();
    }


    private void initView() {
        tv_msg = findViewById(R.id.tv_msg);
        ll_close = findViewById(R.id.ll_close);
        tv_close = findViewById(R.id.tv_close);

        // A null or empty msg keeps the layout's default text in tv_msg.
        if (!StringToolsUtils.isEmpty(msg)) {
            tv_msg.setText(msg);
        }
        // The listener goes on tv_close only; ll_close gets no click handler here.
        tv_close.setOnClickListener(listener);
    }

}
