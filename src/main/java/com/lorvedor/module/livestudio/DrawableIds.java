/*
 * Holds live-studio drawable and mipmap resource ids under fixed names, so other code can reach
 * them through this class. Each field copies the R id of the resource with the same name, so
 * deleting or renaming a resource breaks compilation here first. The values are plain ints with no
 * resource-type annotation, so the compiler will not catch one passed where a string or layout id
 * is expected.
 */
package com.lorvedor.module.livestudio;

/** Drawables of the live-studio module named by the gift dialogs (the app's generated ids). */
public final class DrawableIds {
    /**
     * The private constructor stops instances from outside; the class is only a holder of static
     * fields.
     */
    private DrawableIds() {}

    public static final int bg_gift_receive_gifttop = R.drawable.bg_gift_receive_gifttop;
    public static final int ic_vip_recharge = R.drawable.ic_vip_recharge;
    public static final int ic_noble_level = R.drawable.ic_noble_level;
    public static final int svip_d_bg_gift = R.drawable.svip_d_bg_gift;
    public static final int svip_d_bg_home = R.drawable.svip_d_bg_home;
    public static final int svip_d_vip_bg = R.drawable.svip_d_vip_bg;
    public static final int svip_d_svip_bg = R.drawable.svip_d_svip_bg;
    public static final int svip_d_item_vip_ls = R.drawable.svip_d_item_vip_ls;
    public static final int svip_d_item_vip_tx = R.drawable.svip_d_item_vip_tx;
    public static final int svip_d_item_vip_nc = R.drawable.svip_d_item_vip_nc;
    public static final int svip_d_item_vip_zj = R.drawable.svip_d_item_vip_zj;
    public static final int svip_d_item_vip_gq = R.drawable.svip_d_item_vip_gq;
    public static final int svip_d_item_vip_zuojia = R.drawable.svip_d_item_vip_zuojia;
    public static final int svip_d_item_vip = R.drawable.svip_d_item_vip;
    public static final int svip_d_item_sx = R.drawable.svip_d_item_sx;
    public static final int svip_d_item_qz = R.drawable.svip_d_item_qz;
    public static final int svip_d_item_zs = R.drawable.svip_d_item_zs;
    public static final int svip_d_item_ss = R.drawable.svip_d_item_ss;
    public static final int svip_d_item_1080p = R.drawable.svip_d_item_1080p;

    // PK contribution list, PK gift panel, streamer views
    public static final int ic_pk_contribution_place_holder = R.mipmap.ic_pk_contribution_place_holder;
    /**
     * This field, ic_receive and ic_unfinished read R.mipmap, not R.drawable. Moving one of these
     * images to a drawable folder means changing its reference here.
     */
    public static final int ic_pk_contribution_guard_hint = R.mipmap.ic_pk_contribution_guard_hint;
    public static final int ic_mystery_man = R.drawable.ic_mystery_man;
    // seats
    public static final int somebody = R.drawable.somebody;
    public static final int ic_receive = R.mipmap.ic_receive;
    public static final int ic_unfinished = R.mipmap.ic_unfinished;
}
