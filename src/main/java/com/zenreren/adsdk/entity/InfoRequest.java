/*
 * A request that adds a scene_type string and the field a to the common fields that
 * FakeBaseRequest fills in.
 */
package com.zenreren.adsdk.entity;

public class InfoRequest extends FakeBaseRequest {
    // serialized under this field name
    private String a;
    private String scene_type;

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getScene_type() {
        return scene_type;
    }

    public void setScene_type(String scene_type) {
        this.scene_type = scene_type;
    }
}
