package com.jalredex.weiwei.model.response.mine;

import com.jalredex.weiwei.model.response.user.EquipmentWWResponse;

/**
 * 版本更新 (/app/upver): 与设备注册返回的 appUp 同一结构
 */
public class UpdateWWResponse extends EquipmentWWResponse.AppUp {
}
