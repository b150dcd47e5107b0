/*
 * Event with no fields, where the class type alone is the signal.
 */
package com.jalredex.weiwei.model.event;

public class KaiPingFinishWWEvent {
}
