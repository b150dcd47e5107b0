package com.jalredex.weiwei.model.callback;

public interface MdidWWCallback {

    void mdidSuc(String json);

    void mdidFail(String code);



}
