/*
 * Response bean for a walking screen. It carries a step flag, calorie, duration and mileage as
 * server-formatted strings, a step total, a red-packet count with its key, and a skip-video flag.
 * Values are stored as received, with no parsing or unit conversion.
 */
package com.jalredex.weiwei.model.response.zou;

import com.jalredex.weiwei.model.response.BaseAbsWWResponse;

public class WalkInfoWWResponse extends BaseAbsWWResponse {

	private int isWalkStep;
	private String calorie;
	private String workduration;
	private String workmile;
	private String helpurl;

	/**
	 * A long, so large cumulative step totals fit. It defaults to 0 when absent.
	 */
	private long walk;

	/**
	 * The underscore names yield accessors such as getRed_packet_count and getSkip_reward_video,
	 * so a bean binder maps the JSON keys red_packet_count and skip_reward_video unchanged.
	 */
	private int red_packet_count;
	private String redkey;
	private int skip_reward_video;//1:展示展示跳过视频按钮  0：都不展示


	public String getHelpurl() {
		return helpurl;
	}

	public void setHelpurl(String helpurl) {
		this.helpurl = helpurl;
	}

	public String getWorkmile() {
		return workmile;
	}

	public void setWorkmile(String workmile) {
		this.workmile = workmile;
	}

	public String getWorkduration() {
		return workduration;
	}

	public void setWorkduration(String workduration) {
		this.workduration = workduration;
	}

	public String getCalorie() {
		return calorie;
	}
	
	public void setCalorie(String calorie) {
		this.calorie = calorie;
	}

	public int getIsWalkStep() {
		return isWalkStep;
	}
	
	public void setIsWalkStep(int isWalkStep) {
		this.isWalkStep = isWalkStep;
	}

	public long getWalk() {
		return walk;
	}
	
	public void setWalk(long walk) {
		this.walk = walk;
	}

	public int getRed_packet_count() {
		return red_packet_count;
	}

	public void setRed_packet_count(int red_packet_count) {
		this.red_packet_count = red_packet_count;
	}
	public String getRedkey() {
		return redkey;
	}

	public void setRedkey(String redkey) {
		this.redkey = redkey;
	}

	public int getSkip_reward_video() {
		return skip_reward_video;
	}

	public void setSkip_reward_video(int skip_reward_video) {
		this.skip_reward_video = skip_reward_video;
	}
}
