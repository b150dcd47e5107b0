/*
 * Base fragment with a per-subclass log tag and login and audit checks. Each check is true only
 * when the stored value is exactly 1.
 */
package com.jalredex.weiwei.base;

import androidx.fragment.app.Fragment;

import com.jalredex.weiwei.manager.SharePreWWManager;

/**
 * Fragment基类
 */
public class BaseWWFragment extends Fragment {

    public String TAG = getClass().getSimpleName();

    public boolean isLogin() {
        return SharePreWWManager.getIsLogin() == 1;
    }

    public boolean isAnalyze() {
        return SharePreWWManager.getIsAnalyze() == 1;
    }
}
