/*
 * Carries an error code and a message for a failed ad operation, with a nested annotation that
 * holds the code values.
 */
package com.zenreren.adsdk.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class XzAdError {
    /**
     * These defaults are always overwritten, because the only constructor sets both fields.
     */
    private int mErrorCode = XzErrorCode.XZ_SDK_ERROR;
    private String mErrMsg = "";

    public XzAdError(int code, String msg) {
        mErrorCode = code;
        mErrMsg = msg;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int mErrorCode) {
        this.mErrorCode = mErrorCode;
    }

    public void setErrMsg(String mErrMsg) {
        this.mErrMsg = mErrMsg;
    }

    public String getErrMsg() {
        return mErrMsg;
    }

    @Override
    public String toString() {
        return "XzAdError{" +
                "mErrorCode=" + mErrorCode +
                ", mErrMsg='" + mErrMsg + '\'' +
                '}';
    }

    /**
     * With SOURCE retention, the compiler drops the annotation itself. Its int members are
     * compile-time constants that are used as plain values, such as XzErrorCode.XZ_SDK_ERROR.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface XzErrorCode {
        //一级业务状态码
        int XZ_SDK_ERROR = 10000;                   //返回广告为空.
        int TT_SDK_ERROR = 30000;                   //上游返回错误

        /**
         * The values are not in ascending order, but each member still has a distinct value.
         */
        int TP_SDK_ERROR = 600000;                  //Topon返回错误
        int GM_SDK_ERROR = 500000;                  //gromore返回错误
        int GDT_SDK_ERROR = 50000;                  //优量汇返回错误
        int KS_SDK_ERROR = 40000;                   //快手返回错误
        int BD_SDK_ERROR = 20000;                   //百度返回错误

        int STT_SDK_ERROR = 60000;                   //初始化失败
        int SPLASH_AD_SDK_ERROR = 70000;             //开屏
        int BANNER_AD_SDK_ERROR = 80000;             //BANNER
        int INTERACTION_AD_SDK_ERROR = 90000;        //插屏广告（信息流和半屏）
        int FEED_NATIVE_AD_SDK_ERROR  = 100000;       //信息流广告
        int FEED_DRAW_AD_SDK_ERROR  = 110000;         //沉浸式广告
        int REWARD_VIDEO_AD_SDK_ERROR = 120000;       //激励视频广告
        int FULL_SCREEN_AD_SDK_ERROR  = 130000;       //全屏视频广告

        int CUS_API_SDK_ERROR = 200000;       //自定义api接口错误
        int MS_API_SDK_ERROR = 400000;

        int MBRIDGE_API_SDK_ERROR = 300000;
    }
}
