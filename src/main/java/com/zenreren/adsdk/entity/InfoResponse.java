/*
 * A response that extends BaseResponse with one int, h_app, which stays 0 until it is set.
 */
package com.zenreren.adsdk.entity;

public class InfoResponse extends BaseResponse {
    private int h_app;

    public int getH_app() {
        return h_app;
    }

    public void setH_app(int h_app) {
        this.h_app = h_app;
    }
}
