/*
 * Callback pair that receives an oaid string on success or a code string on failure.
 */
package com.jalredex.weiwei.model.callback;

public interface MdidWWCallback {

    void mdidSuc(String oaid);

    void mdidFail(String code);



}
