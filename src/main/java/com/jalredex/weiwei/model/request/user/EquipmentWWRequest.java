/*
 * Device registration body that adds smid, oaid and the x, y and z deviation strings to the common
 * fields. InitWWActivity.equipment fills them from preferences and WWApplication.orientation. It
 * then serialises the object as the body and signs the header with the inherited decodeSppid.
 */
package com.jalredex.weiwei.model.request.user;

import com.jalredex.weiwei.model.request.CommonWWRequest;

public class EquipmentWWRequest extends CommonWWRequest {

    private String smid;
    private String oaid;
    private String deviationx;
    private String deviationy;
    private String deviationz;

    public String getSmid() {
        return smid;
    }

    public void setSmid(String smid) {
        this.smid = smid;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getDeviationx() {
        return deviationx;
    }

    public void setDeviationx(String deviationx) {
        this.deviationx = deviationx;
    }

    public String getDeviationy() {
        return deviationy;
    }

    public void setDeviationy(String deviationy) {
        this.deviationy = deviationy;
    }

    public String getDeviationz() {
        return deviationz;
    }

    public void setDeviationz(String deviationz) {
        this.deviationz = deviationz;
    }
}
