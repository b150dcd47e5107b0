/*
 * A serializable ad event report that can be created only through its Builder, because the
 * constructor is private. Callers set the action, custom info, extension params and target maps on
 * the Builder, and build() hands those references to a new model.
 */
package com.zenreren.adsdk.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 广告事件上报对象
 */
public class XzAdReportAdEventModel implements Serializable {

    /**
     * 事件名称
     */
    private String action = "";
    /**
     * 自定义属性
     */
    private Map<String, Object> commonInfo = new HashMap<>();
    /**
     * 扩展参数
     */
    private Map<String, String> extendParam = new HashMap<>();
    /**
     * 常用参数中的target
     */
    private Map<String, Object> target = new HashMap<>();

    /**
     * The maps are kept by reference, so entries added to a map after build() also appear in the
     * built model. A null passed to a builder setter is carried through as null.
     */
    private XzAdReportAdEventModel(Builder builder) {
        action = builder.action;
        commonInfo = builder.commonInfo;
        extendParam = builder.extendParam;
        target = builder.target;
    }

    public static class Builder implements Serializable {
        /**
         * 事件名称
         */
        private String action = "";
        /**
         * 自定义属性
         */
        private Map<String, Object> commonInfo = new HashMap<>();
        /**
         * 扩展参数
         */
        private Map<String, String> extendParam = new HashMap<>();
        /**
         * 常用参数中的target
         */
        private Map<String, Object> target = new HashMap<>();

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder setCommonInfo(Map<String, Object> commonInfo) {
            this.commonInfo = commonInfo;
            return this;
        }

        public Builder setExtendParam(Map<String, String> extendParam) {
            this.extendParam = extendParam;
            return this;
        }

        public Builder setTarget(Map<String, Object> target) {
            this.target = target;
            return this;
        }

        /**
         * Each call creates a new model, but all models built from one builder share the same map
         * objects.
         */
        public XzAdReportAdEventModel build() {
            return new XzAdReportAdEventModel(this);
        }
    }

}
