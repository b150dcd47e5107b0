/*
 * Base of the request bodies. The constructor fills app, user, build, channel, device and time
 * fields, and decodeSppid turns a fixed subset of them into the signature header. Subclasses add
 * their own fields, and the JSON serialiser reads them all through the getters.
 */
package com.jalredex.weiwei.model.request;

import android.os.Build;

import com.hnpf.lib.common.utils.TimeToolsUtils;
import com.jalredex.weiwei.BuildConfig;
import com.jalredex.weiwei.constant.SysWWConstants;
import com.jalredex.weiwei.manager.AppInfoWWManager;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.zenreren.adsdk.utils.crypt.XzMD5Util;

/**
 * 公共请求参数, 所有请求都带上
 */
public class CommonWWRequest {

    private static final String SECRET = "YOUR_SECRET";

    private String sysname;
    private String token;
    private int vc;
    private String vn;
    private String os;
    private String osversion;
    private String channel;
    private String mobilebrand;
    private String mobilemodel;
    private long optime;        //秒
    private String equipmentid;

    /**
     * Values are captured once here, with no setters, so a request kept for later still carries
     * the token, equipment id and time from when it was built.
     */
    public CommonWWRequest() {
        sysname = SysWWConstants.SYS_APP_NAME;
        token = SharePreWWManager.getToken();
        vc = BuildConfig.VERSION_CODE;
        vn = BuildConfig.VERSION_NAME;
        os = "Android";
        // Joined with no separator; for example, release 12 gives Android12.
        osversion = os + Build.VERSION.RELEASE;
        channel = AppInfoWWManager.getChannel();
        mobilebrand = Build.BRAND;
        mobilemodel = Build.MODEL;
        // Dividing milliseconds by 1000 truncates; for example, 12,999 ms gives 12.
        optime = TimeToolsUtils.getCurrentTime() / 1000L;
        equipmentid = SharePreWWManager.getEquipmentId();
    }

    /**
     * 请求头 sppid: MD5(SECRET+sysname+token+vn+vc+channel+optime+SECRET), 小写十六进制
     */
    public String decodeSppid() {
        // Only sysname, token, vn, vc, channel and optime are signed, in this order. vc is
        // appended as decimal text, and a null token or channel becomes the text null.
        return XzMD5Util.encodeJuhe(SECRET + sysname + token + vn + vc + channel + optime + SECRET);
    }

    public String getSysname() {
        return sysname;
    }

    public String getToken() {
        return token;
    }

    public int getVc() {
        return vc;
    }

    public String getVn() {
        return vn;
    }

    public String getOs() {
        return os;
    }

    public String getOsversion() {
        return osversion;
    }

    public String getChannel() {
        return channel;
    }

    public String getMobilebrand() {
        return mobilebrand;
    }

    public String getMobilemodel() {
        return mobilemodel;
    }

    public long getOptime() {
        return optime;
    }

    public String getEquipmentid() {
        return equipmentid;
    }
}
