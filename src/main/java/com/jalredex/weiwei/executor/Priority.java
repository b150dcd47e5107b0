/*
 * Task priority levels; each constant's ordinal follows declaration order.
 */
package com.jalredex.weiwei.executor;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE,
}
