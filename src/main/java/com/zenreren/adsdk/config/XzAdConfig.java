/*
 * Holds an ad location code with its source list and a target map; the getters return empty values
 * instead of null for the map and the code.
 */
package com.zenreren.adsdk.config;

import com.zenreren.adsdk.net.response.AdSourceBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XzAdConfig {

    private List<AdSourceBean.SourceInfoListBean> adLists = null;
    private Map<String,Object> target = null;
    private String adLocationCode;

    public XzAdConfig(){

    }

    public XzAdConfig(List<AdSourceBean.SourceInfoListBean> adLists, Map<String, Object> target, String adLocationCode) {
        this.adLists = adLists;
        this.target = target;
        this.adLocationCode = adLocationCode;
    }

    public List<AdSourceBean.SourceInfoListBean> getAdLists() {
        return adLists;
    }

    public void setAdLists(List<AdSourceBean.SourceInfoListBean> adLists) {
        this.adLists = adLists;
    }

    public Map<String, Object> getTarget() {
        // When target is null, each call returns a new empty HashMap, so entries put into it are
        // not kept.
        return target == null ? new HashMap<String, Object>() : target;
    }

    public void setTarget(Map<String, Object> target) {
        this.target = target;
    }

    public String getAdLocationCode() {
        // Returns an empty string instead of null, so callers can compare or concatenate without a
        // null check.
        return adLocationCode == null ? "" : adLocationCode;
    }

    public void setAdLocationCode(String adLocationCode) {
        this.adLocationCode = adLocationCode;
    }
}
