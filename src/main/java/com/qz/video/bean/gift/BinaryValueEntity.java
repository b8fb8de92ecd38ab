package com.qz.video.bean.gift;

import java.io.Serializable;

/** What a fragment tool turns into once composed: its name and image. */
public class BinaryValueEntity implements Serializable {
    private String img;
    private String name;

    public String getImg() { return img; }

    public String getName() { return name; }
}
