/*
 * Holds view ids for the living-theme screens, each equal to the same-named field of the imported
 * com.rockingzoo R.id. Unlike the app.res2 holders, it has no private constructor.
 */
package app.res3;

import com.rockingzoo.R;

/** View ids of the scattered (living theme) layouts; the same ids as R.id. */
public final class ViewIds {
    public static final int btm_layout = R.id.btm_layout;
    public static final int cancel_normal_theme = R.id.cancel_normal_theme;
    public static final int checkbox = R.id.checkbox;
    public static final int close = R.id.close;
    public static final int fg = R.id.fg;
    public static final int fragment_container = R.id.fragment_container;
    public static final int ico_img = R.id.ico_img;
    public static final int img = R.id.img;
    public static final int name_tv = R.id.name_tv;
    public static final int price_tv = R.id.price_tv;
    /**
     * Same R.id field as ResId.recycler_view and IdRes.recycler_view, so all three constants share
     * one value.
     */
    public static final int recycler_view = R.id.recycler_view;
    public static final int submit = R.id.submit;
    public static final int title_tv = R.id.title_tv;
    public static final int yigou = R.id.yigou;
    public static final int yl_bt = R.id.yl_bt;
}
