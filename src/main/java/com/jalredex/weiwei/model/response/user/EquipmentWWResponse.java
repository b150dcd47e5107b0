/*
 * Holds one server response as a plain bean. It carries an identifier, several int flags, page
 * URLs and hosts, a registration time, and a nested AppUp block that describes an available app
 * update. Every field is reached only through its getter and setter pair, and a bean-mapping JSON
 * parser binds keys by those accessor names. Renaming an accessor therefore changes which JSON key
 * fills the field. When the payload omits a field, the int and long fields read 0, while the
 * String fields and appUp stay null.
 */
package com.jalredex.weiwei.model.response.user;

import com.jalredex.weiwei.model.response.BaseAbsWWResponse;

public class EquipmentWWResponse extends BaseAbsWWResponse {

    private String equipmentid;
    /**
     * Stored as an int rather than a boolean, so whatever integer the server sends is kept as is.
     * A missing key leaves it at 0, the same as an explicit 0.
     */
    private int isAudit;
    /**
     * An int flag like isAudit. It reads 0 when the key is absent.
     */
    private int showProtocol;
    private String protocolUrl;
    private String serviceAgreementUrl;
    /**
     * Null when the response has no update block, so callers must null-check it before reading
     * isupdate, isforce or the install fields.
     */
    private AppUp appUp;
    private String userPic;
    /**
     * A long, so values past the int range, such as millisecond timestamps, fit without overflow.
     * This class does not fix the unit.
     */
    private long registerTime;
    private String withdrawtUrl;
    private String taskCenterUrl;
    private String appBusUrl;
    private String appBusDomain;
    private String userOffProtocol; //允许向服务器提交个人信息 和 个性化推荐广告
    private String userAgreement;
    private String acsHost;


    public String getEquipmentid() {
        return equipmentid;
    }

    public void setEquipmentid(String equipmentid) {
        this.equipmentid = equipmentid;
    }

    public int getIsAudit() {
        return isAudit;
    }

    public void setIsAudit(int isAudit) {
        this.isAudit = isAudit;
    }

    public int getShowProtocol() {
        return showProtocol;
    }

    public void setShowProtocol(int showProtocol) {
        this.showProtocol = showProtocol;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public String getServiceAgreementUrl() {
        return serviceAgreementUrl;
    }

    public void setServiceAgreementUrl(String serviceAgreementUrl) {
        this.serviceAgreementUrl = serviceAgreementUrl;
    }

    public AppUp getAppUp() {
        return appUp;
    }

    public void setAppUp(AppUp appUp) {
        this.appUp = appUp;
    }


    public long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getWithdrawtUrl() {
        return withdrawtUrl;
    }

    public void setWithdrawtUrl(String withdrawtUrl) {
        this.withdrawtUrl = withdrawtUrl;
    }

    public String getTaskCenterUrl() {
        return taskCenterUrl;
    }

    public void setTaskCenterUrl(String taskCenterUrl) {
        this.taskCenterUrl = taskCenterUrl;
    }

    public String getAppBusUrl() {
        return appBusUrl;
    }

    public void setAppBusUrl(String appBusUrl) {
        this.appBusUrl = appBusUrl;
    }

    public String getAppBusDomain() {
        return appBusDomain;
    }

    public void setAppBusDomain(String appBusDomain) {
        this.appBusDomain = appBusDomain;
    }

    public String getUserOffProtocol() {
        return userOffProtocol;
    }

    public void setUserOffProtocol(String userOffProtocol) {
        this.userOffProtocol = userOffProtocol;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    public String getAcsHost() {
        return acsHost;
    }

    public void setAcsHost(String acsHost) {
        this.acsHost = acsHost;
    }

    /**
     * The update block is itself a BaseAbsWWResponse subclass, so it inherits whatever common
     * fields that base declares. Because it is static, it needs no outer EquipmentWWResponse
     * instance and a parser can create it on its own.
     */
    public static class AppUp extends BaseAbsWWResponse {

        /**
         * The flags isupdate and isforce are separate ints. A forced flag of 1 with isupdate 0 is
         * not rejected here, so callers decide which flag to check first.
         */
        private int isupdate; //是否有新版本升级	 1：可升级,0:不需要
        private int isforce; //是否强制更更新	 0不强制，1强制
        private String installurl; //新版本升级地址
        private String installdesc; //新版本说明（\n换行）
        /**
         * When downType is 1 the target is pkgName rather than installurl, so both may be needed
         * depending on this value.
         */
        private int downType; // 0 直接下载 1 跳转到应用商店
        private String pkgName; //下载跳转对应的包名

        public int getIsupdate() {
            return isupdate;
        }

        public void setIsupdate(int isupdate) {
            this.isupdate = isupdate;
        }

        public int getIsforce() {
            return isforce;
        }

        public void setIsforce(int isforce) {
            this.isforce = isforce;
        }

        public String getInstallurl() {
            return installurl;
        }

        public void setInstallurl(String installurl) {
            this.installurl = installurl;
        }

        public String getInstalldesc() {
            return installdesc;
        }

        public void setInstalldesc(String installdesc) {
            this.installdesc = installdesc;
        }

        public int getDownType() {
            return downType;
        }

        public void setDownType(int downType) {
            this.downType = downType;
        }

        public String getPkgName() {
            return pkgName;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }
    }
}
