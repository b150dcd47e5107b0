package com.jalredex.weiwei.model.response.mine;

/**
 * 积分兑换勋章列表 (与成就勋章列表同一结构)
 */
public class MedalShWWResponse extends MedalWWResponse {
}
