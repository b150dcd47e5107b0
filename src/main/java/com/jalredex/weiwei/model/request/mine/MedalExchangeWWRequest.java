/*
 * Medal exchange body that names the medal by id, medaltype and medalname. The int fields default
 * to 0 and the name to null when the caller leaves them unset.
 */
package com.jalredex.weiwei.model.request.mine;

import com.jalredex.weiwei.model.request.CommonWWRequest;

public class MedalExchangeWWRequest extends CommonWWRequest {

    private int id;
    private int medaltype;
    private String medalname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMedaltype() {
        return medaltype;
    }

    public void setMedaltype(int medaltype) {
        this.medaltype = medaltype;
    }

    public String getMedalname() {
        return medalname;
    }

    public void setMedalname(String medalname) {
        this.medalname = medalname;
    }
}
