package com.lorvedor.module.livestudio.util.screenshots;

/** A share target of the share grid: its name and icon. */
public class ShareItem {
    private final String name;
    private final int imageRes;

    public ShareItem(String name, int imageRes) {
        this.name = name;
        this.imageRes = imageRes;
    }

    public String getName() { return name; }

    public int getImageRes() { return imageRes; }
}
