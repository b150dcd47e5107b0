/*
 * Logout body carrying only the common fields, such as token and equipment id.
 */
package com.jalredex.weiwei.model.request.login;

import com.jalredex.weiwei.model.request.CommonWWRequest;

public class UserLogoutWWRequest extends CommonWWRequest {
}
