/*
 * Base activity that gives subclasses a log tag, no-op click and permission hooks, an audit-flag
 * check and a keyboard helper.
 */
package com.jalredex.weiwei.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.jalredex.weiwei.manager.SharePreWWManager;

import java.util.List;

/**
 * Activity基类
 */
public class BaseWWActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * getClass() is resolved at runtime, so each subclass gets its own simple name as its tag.
     */
    public String TAG = getClass().getSimpleName();

    /**
     * The empty default lets subclasses pass this as a click listener and override it only when
     * needed.
     */
    @Override
    public void onClick(View v) {
    }

    // EasyPermissions.PermissionCallbacks（子类声明实现时使用）
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    /**
     * True only when the stored audit value is exactly 1.
     */
    public boolean isAnalyze() {
        return SharePreWWManager.getIsAnalyze() == 1;
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyBoard(Activity activity) {
        // Needs a focused view for its window token; with no focused view, nothing is hidden.
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
