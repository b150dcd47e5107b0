/*
 * Walk reward body that adds data, type, position, a long work value, redkey and four orientation
 * strings to the common fields. The caller sets each field separately, and the class fills none of
 * them itself.
 */
package com.jalredex.weiwei.model.request.zou;

import com.jalredex.weiwei.model.request.CommonWWRequest;

public class WalkRewardWWRequest extends CommonWWRequest {

    private String data;
    private String type;
    private String position;
    /**
     * A long here, while MedalShWWRequest.work is an int.
     */
    private long work;
    private String redkey;
    private String xOrientation;
    private String yOrientation;
    private String zOrientation;
    /**
     * xyzOrientation is a separate field, not derived from the x, y and z values, so the caller
     * must fill it along with them. Each of the four stays null when unset.
     */
    private String xyzOrientation;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public long getWork() {
        return work;
    }

    public void setWork(long work) {
        this.work = work;
    }

    public String getRedkey() {
        return redkey;
    }

    public void setRedkey(String redkey) {
        this.redkey = redkey;
    }

    public String getxOrientation() {
        return xOrientation;
    }

    public void setxOrientation(String xOrientation) {
        this.xOrientation = xOrientation;
    }

    public String getyOrientation() {
        return yOrientation;
    }

    public void setyOrientation(String yOrientation) {
        this.yOrientation = yOrientation;
    }

    public String getzOrientation() {
        return zOrientation;
    }

    public void setzOrientation(String zOrientation) {
        this.zOrientation = zOrientation;
    }

    public String getXyzOrientation() {
        return xyzOrientation;
    }

    public void setXyzOrientation(String xyzOrientation) {
        this.xyzOrientation = xyzOrientation;
    }
}
