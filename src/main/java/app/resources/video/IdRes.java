/*
 * Holds view ids for the short-video screens, each equal to the com.rockingzoo.R.id field of the
 * same name. There is no constructor or method; callers read these static constants in place of
 * R.id.
 */
package app.resources.video;

/** View ids of the short-video layouts (the app's resource ids under the video module's names). */
public final class IdRes {
    public static final int back = com.rockingzoo.R.id.back;
    public static final int fl_record = com.rockingzoo.R.id.fl_record;
    public static final int flip = com.rockingzoo.R.id.flip;
    public static final int image = com.rockingzoo.R.id.image;
    public static final int iv_cancel = com.rockingzoo.R.id.iv_cancel;
    public static final int iv_full_attention = com.rockingzoo.R.id.iv_full_attention;
    public static final int iv_full_head = com.rockingzoo.R.id.iv_full_head;
    public static final int iv_fullscreen = com.rockingzoo.R.id.iv_fullscreen;
    public static final int layout_bottom = com.rockingzoo.R.id.layout_bottom;
    public static final int layout_top = com.rockingzoo.R.id.layout_top;
    public static final int local = com.rockingzoo.R.id.local;
    public static final int name = com.rockingzoo.R.id.name;
    public static final int next_step = com.rockingzoo.R.id.next_step;
    public static final int pay_flag = com.rockingzoo.R.id.pay_flag;
    public static final int pay_much = com.rockingzoo.R.id.pay_much;
    public static final int praise = com.rockingzoo.R.id.praise;
    public static final int progress = com.rockingzoo.R.id.progress;
    /**
     * The same R.id field as in ResId and ViewIds, so findViewById with it matches any view in the
     * searched hierarchy that declares recycler_view, not only short-video ones.
     */
    public static final int recycler_view = com.rockingzoo.R.id.recycler_view;
    public static final int roll_back = com.rockingzoo.R.id.roll_back;
    public static final int start_image = com.rockingzoo.R.id.start_image;
    public static final int surface_container = com.rockingzoo.R.id.surface_container;
    /**
     * texture_view and texture_view_play are separate R.id entries with different values. A layout
     * that declares only one of them gives null from findViewById for the other.
     */
    public static final int texture_view = com.rockingzoo.R.id.texture_view;
    public static final int texture_view_play = com.rockingzoo.R.id.texture_view_play;
    /**
     * Keeps the camel-case spelling of its R.id field. The right-hand side must match that
     * spelling exactly, or the class does not compile.
     */
    public static final int thumbImage = com.rockingzoo.R.id.thumbImage;
    public static final int tip = com.rockingzoo.R.id.tip;
    public static final int tip_7s = com.rockingzoo.R.id.tip_7s;
    public static final int title = com.rockingzoo.R.id.title;
    public static final int tv_full = com.rockingzoo.R.id.tv_full;
    public static final int tv_full_buy = com.rockingzoo.R.id.tv_full_buy;
    public static final int tv_full_comment = com.rockingzoo.R.id.tv_full_comment;
    public static final int tv_full_gift = com.rockingzoo.R.id.tv_full_gift;
    public static final int tv_full_like = com.rockingzoo.R.id.tv_full_like;
    public static final int tv_full_nick = com.rockingzoo.R.id.tv_full_nick;
    public static final int tv_full_share = com.rockingzoo.R.id.tv_full_share;
    public static final int view_preview = com.rockingzoo.R.id.view_preview;
}
