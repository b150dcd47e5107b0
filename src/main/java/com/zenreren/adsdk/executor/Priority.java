package com.zenreren.adsdk.executor;

/**
 * Declaration order matters: the executor ranks tasks by ordinal, so IMMEDIATE runs first and LOW
 * last.
 */
public enum Priority {
    /**
     * 低
     */
    LOW,
    /**
     * 普通
     */
    MEDIUM,
    /**
     * 高
     */
    HIGH,
    /**
     * 立即执行
     */
    IMMEDIATE
}
