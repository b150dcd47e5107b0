/*
 * Two argument-free callbacks, one for a permission success and one for a failure.
 */
package com.jalredex.weiwei.model.callback;

public interface PermissionWWCallback {

    void permissionSuc();

    void permissionFail();


}
