package com.jalredex.weiwei.model.request.login;

/**
 * 绑定手机号, 参数同手机号登录
 */
public class MobileBindWWRequest extends LoginMobileWWRequest {
}
