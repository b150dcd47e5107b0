/*
 * Adds codetype, which as an int is 0 when unset. The inherited smscode stays null unless set.
 */
package com.jalredex.weiwei.model.request.login;

/**
 * 发送验证码, 参数同手机号登录(无验证码), codetype: 1绑定 2登录
 */
public class MobileCodeWWRequest extends LoginMobileWWRequest {

    private int codetype;

    public int getCodetype() {
        return codetype;
    }

    public void setCodetype(int codetype) {
        this.codetype = codetype;
    }
}
