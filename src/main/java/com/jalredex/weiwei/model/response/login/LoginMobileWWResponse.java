/*
 * Reply model for mobile login: besides the inherited status code and message it holds the session
 * token and the user's name, picture, code and id, all kept as strings exactly as set.
 */
package com.jalredex.weiwei.model.response.login;

import com.jalredex.weiwei.model.response.BaseAbsWWResponse;

public class LoginMobileWWResponse extends BaseAbsWWResponse {

    /**
     * The token is only stored here; this class neither checks it nor expires it.
     */
    private String token;
    private String username;
    private String userpic;
    private String usercode;
    private String userid;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getUsercode() {
        return usercode;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
