/*
 * Reward video callbacks: the BaseListener set plus a completion callback and a reward
 * verification callback.
 */
package com.zenreren.adsdk.listener;

public interface VideoAdListener extends BaseListener {

    /**
     * 奖励视频广告完成
     */
    void onVideoComplete();


    /**
     * 奖励验证回调
     */
    void onRewardVerify();
}
