/*
 * Shows the red-package loading layout in a centered dialog that ignores back presses and outside
 * touches, so it stays up until code dismisses it.
 */
package com.jalredex.weiwei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.jalredex.weiwei.R;

/**
 * <p>
 * 红包炫光动画
 */
public class RedPackageLoadingWWDialog extends Dialog {

    private LinearLayout ll_loading;

    public RedPackageLoadingWWDialog(@NonNull Context context) {
        super(context, R.style.dialog_custom);
        setContentView(R.layout.dialog_redpackage_loading_ww);
        initView();
    }


    private void initView() {
        // With both flags off, the caller must call dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ll_loading = findViewById(R.id.ll_loading);

        getWindow().setGravity(Gravity.CENTER);
    }
}
