// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which no registry serves.
package com.baidu.mobads.sdk.api;

/** 一条内容联盟数据 */
public interface IBasicCPUData {
}
