package com.qz.video.bean.guard;

/** One privilege shown in the guard / fan-group privilege strip: its text, icon and favour type (0 advance, 1 normal, -1 none). */
public class GuardPrivilegeEntity {
    private String stringRes;
    private final int iconRes;
    private final int favorableType;

    public GuardPrivilegeEntity(String text, int iconRes) {
        this(text, iconRes, -1);
    }

    public GuardPrivilegeEntity(String text, int iconRes, int favorableType) {
        this.stringRes = text;
        this.iconRes = iconRes;
        this.favorableType = favorableType;
    }

    public String getStringRes() { return stringRes; }
    public void setStringRes(String text) { this.stringRes = text; }
    public int getIconRes() { return iconRes; }
}
