/*
 * Asks the user for a set of runtime permissions through EasyPermissions, showing a fixed
 * rationale text.
 */
package com.jalredex.weiwei.manager;

import android.app.Activity;

import com.jalredex.weiwei.model.callback.PermissionWWCallback;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionWWManager {

    public static final int PERMISSION_INIT = 10001;
    private static String TAG = "permission_";

    /**
     * 权限
     *
     * @param permissions 权限组
     */
    public static void getPermission(Activity activity, int code, String[] permissions, String msg, final PermissionWWCallback callback) {
        // The grant result comes back to the activity under the given request code, for example
        // PERMISSION_INIT.
        EasyPermissions.requestPermissions(activity, "为保证您的正常使用，请授予必要的权限", code, permissions);
    }

}
