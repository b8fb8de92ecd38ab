package com.qz.video.bean.serverparam;

/** The recharge notice of the server settings: content with "#name#" standing for name, linking to url. */
public class WxAssetEntity {
    public String content;
    public String name;
    public String url;
}
