/*
 * Obtains the device OAID through MdidSdkHelper and reports it to a MdidWWCallback. getDeviceIds
 * starts the SDK with this object as listener. A listed failure code or a thrown error reports
 * failure at once, while the asynchronous code leaves the result to OnSupport. OnSupport passes a
 * non-empty OAID to mdidSuc and anything else to mdidFail. Every failure call passes an empty
 * string.
 */
package com.jalredex.weiwei.manager;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.hnpf.lib.common.utils.LogUtil;
import com.hnpf.lib.common.utils.StringToolsUtils;
import com.jalredex.weiwei.WWApplication;
import com.jalredex.weiwei.model.callback.MdidWWCallback;

public class MdidWWManager implements IIdentifierListener {

    private static Context context = WWApplication.getAppContext();
    public String TAG = "tag_" + this.getClass().getSimpleName();
    /**
     * getDeviceIds uses this without a null check, so it must be non-null when that method runs;
     * OnSupport checks it each time.
     */
    private MdidWWCallback mdidCallback;

    public MdidWWManager(MdidWWCallback mdidCallback) {
        this.mdidCallback = mdidCallback;
    }

    public void getDeviceIds() {
        try {
            int nres = initMdidSdk();
            // Codes are matched against fixed values with no else branch, so a code not listed
            // here neither calls back nor logs.
            if (nres == 1008612) {
                mdidCallback.mdidFail("");
                LogUtil.e(TAG, "不支持的设备");
            } else if (nres == 1008613) {
                mdidCallback.mdidFail("");
                LogUtil.e(TAG, "加载配置文件出错");
            } else if (nres == 1008611) {
                mdidCallback.mdidFail("");
                LogUtil.e(TAG, "不支持的设备厂商");
            } else if (nres == 1008614) {
                // Only this code defers to OnSupport, which the log text says may run on a worker
                // thread, so callback code must not assume the main thread.
                LogUtil.e(TAG, "获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
            } else if (nres == 1008615) {
                mdidCallback.mdidFail("");
                LogUtil.e(TAG, "反射调用出错");
            }
        } catch (Throwable e) {
            mdidCallback.mdidFail("");
            LogUtil.e(TAG, "getDeviceIds初始化失败");
        }
    }


    private int initMdidSdk() {
        // Passing this as listener is what routes the SDK's result into OnSupport.
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    /**
     * 获取设备id
     *
     * @param supportedIdSupplier supply
     */
    @Override
    public void OnSupport(boolean isSupport, IdSupplier supportedIdSupplier) {
        if (supportedIdSupplier == null) {
            if (mdidCallback != null) {
                mdidCallback.mdidFail("");
            }
            return;
        }
        try {
            String oaid = supportedIdSupplier.getOAID();
            supportedIdSupplier.getVAID();
            supportedIdSupplier.getAAID();

            // isSupport is not consulted; success depends only on whether the OAID string is
            // empty.
            if (!StringToolsUtils.isEmpty(oaid)) {
                if (mdidCallback != null) {
                    mdidCallback.mdidSuc(oaid);
                }
            } else {
                if (mdidCallback != null) {
                    mdidCallback.mdidFail("");
                }
            }
        } catch (Throwable e) {
            if (mdidCallback != null) {
                mdidCallback.mdidFail("");
            }
            LogUtil.e(TAG, "getDeviceId回调失败");
        }
    }

}
