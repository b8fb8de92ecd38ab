// Stand-in for the Alibaba Cloud OSS SDK's upload result: only the server callback's reply body.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private final String serverCallbackReturnBody;

    public PutObjectResult(String serverCallbackReturnBody) {
        this.serverCallbackReturnBody = serverCallbackReturnBody;
    }

    public String getServerCallbackReturnBody() {
        return serverCallbackReturnBody;
    }
}
