/*
 * Holds the phone's x, y and z orientation as strings.
 */
package com.jalredex.weiwei.model.entity;

/**
 * 手机方向
 */
public class WWOrientation {

    /**
     * The fields start as empty strings, so the getters return null only if null was set
     * explicitly.
     */
    private String x = "";
    private String y = "";
    private String z = "";

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getZ() {
        return z;
    }

    public void setZ(String z) {
        this.z = z;
    }
}
