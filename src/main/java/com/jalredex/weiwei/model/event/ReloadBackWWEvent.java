package com.jalredex.weiwei.model.event;

/**
 * 重新获取后台接口
 */
public class ReloadBackWWEvent {
}
