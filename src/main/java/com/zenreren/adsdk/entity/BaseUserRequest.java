/*
 * A request that adds nothing to FakeBaseRequest, so it sends only the shared app and device
 * fields.
 */
package com.zenreren.adsdk.entity;

public class BaseUserRequest extends FakeBaseRequest {

}
