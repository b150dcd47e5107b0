/*
 * Mutable state of one ad request; XzSdkCore load methods take it, and IXzAdRequestCallback gets
 * the same object back on success or failure.
 */
package com.zenreren.adsdk.core;

import android.content.Context;
import android.view.ViewGroup;

import com.zenreren.adsdk.core.builder.XzAdSlot;
import com.zenreren.adsdk.listener.Listener;
import com.zenreren.adsdk.model.XzAdRequestReportEventModel;
import com.zenreren.adsdk.net.response.AdSourceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdBrige{


    /**
     * Values for type; the five constants are distinct, from 1000 to 1004.
     */
    public static  final  int TYPE_SPLASH     = 1000;  //开屏广告
    public static  final  int TYPE_VIDEO      = 1001;  //激励视频广告
    public static  final  int TYPE_NATIVE     = 1002;  //原生插屏（信息流）信息流和半屏插屏都算
    public static  final  int TYPE_CPU        = 1003;  //内容联盟
    public static  final  int TYPE_INTERSTITIAL = 1004; //插屏

    public Context context;
    public int type;
    public String sourceType;
    public Listener listener;
    public XzAdSlot adSlot;
    public ViewGroup adContainer;
    public int orderIndex;
    /**
     * Starts empty rather than null, so it can be iterated before any sources are added.
     */
    public List<AdSourceBean.SourceInfoListBean> sourceInfoListBeanList = new ArrayList<>();
    public AdSourceBean.SourceInfoListBean currentSourceInfoListBean; //当前的广告信息
    /**
     * Null until an error is assigned.
     */
    public XzAdError adError = null;
    public Map<String,Object> target = null;
    /**
     * A ConcurrentHashMap, so keys can be added and read from several threads without extra
     * locking.
     */
    public ConcurrentHashMap<String, ArrayList<XzAdRequestReportEventModel>> requestReportEventMap = new ConcurrentHashMap<>();


}
