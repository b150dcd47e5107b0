/*
 * Concrete reply that carries only the inherited status code and message, with no payload.
 */
package com.jalredex.weiwei.model.response;

public class CommonWWResponse extends BaseAbsWWResponse {
}
