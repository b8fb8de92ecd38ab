package com.qz.video.mvp.bean;

/** Reply of the older endpoints: retval ("ok" or an error code), reterr (message) and data. */
public class JsonApi<T> {
    private String retval;
    private String reterr;
    private T data;

    public String getRetval() { return retval; }
    public String getReterr() { return reterr; }
    public T getData() { return data; }

    @Override
    public String toString() {
        return "JsonApi{retval=" + retval + ", reterr=" + reterr + ", data=" + data + "}";
    }
}
