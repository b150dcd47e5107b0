/*
 * Adds a single String, redkey, to RewardWWResponse, so one parse of this type fills all base
 * reward fields plus the key.
 */
package com.jalredex.weiwei.model.response.zou;

import com.jalredex.weiwei.model.response.reward.RewardWWResponse;

public class WalkRewardWWResponse extends RewardWWResponse {

	/**
	 * 用于抽红包前 判断是否看过广告的是记录
	 */
	private String redkey;

	public String getRedkey() {
		return redkey;
	}

	public void setRedkey(String redkey) {
		this.redkey = redkey;
	}
}
