/*
 * Callback pair that receives an id string on success or a code string on failure.
 */
package com.jalredex.weiwei.model.callback;

public interface SzlmWWCallback {

    void szlmSuc(String id);

    void szlmFail(String code);



}
