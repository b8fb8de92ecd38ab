/*
 * Copies of the module's generated view ids for the room overlay layout, so other code can name
 * them through this one class. Each constant is read from R when the class is first loaded, so an
 * id that is renamed or removed in the layout stops the build here rather than failing at run
 * time. The class holds only constants and is never instantiated.
 */
package com.qz.rtcliveboardmodule;

/** View ids of the room overlay layout of this module (the app's generated ids). */
public final class RtcIdRes {
    /**
     * Private so that no instance can be made; every member is static.
     */
    private RtcIdRes() {}

    /**
     * The constants keep the ids' own names and run in alphabetical order, so a new id goes in its
     * sorted place and a name here always matches its name in the layout.
     */
    public static final int activity_slider = R.id.activity_slider;
    public static final int activity_slider_barrier = R.id.activity_slider_barrier;
    public static final int anchor_red_envelope_view = R.id.anchor_red_envelope_view;
    public static final int comment_channel_container = R.id.comment_channel_container;
    public static final int danmaku_view = R.id.danmaku_view;
    public static final int fl_program = R.id.fl_program;
    public static final int grab_a_seat_list_view = R.id.grab_a_seat_list_view;
    public static final int grab_water = R.id.grab_water;
    public static final int guide_line_pk_bottom_line = R.id.guide_line_pk_bottom_line;
    public static final int iv_exit_studio = R.id.iv_exit_studio;
    public static final int iv_fans_channel_new_msg_hint = R.id.iv_fans_channel_new_msg_hint;
    public static final int iv_public_channel_new_msg_hint = R.id.iv_public_channel_new_msg_hint;
    public static final int iv_watermark = R.id.iv_watermark;
    public static final int layout_comment_container = R.id.layout_comment_container;
    public static final int layout_wish_and_task_view_container = R.id.layout_wish_and_task_view_container;
    public static final int live_room_middle_right_recycler = R.id.live_room_middle_right_recycler;
    public static final int live_studio_author_view = R.id.live_studio_author_view;
    public static final int live_studio_bottom_bar = R.id.live_studio_bottom_bar;
    public static final int live_studio_comment_list_view = R.id.live_studio_comment_list_view;
    public static final int live_studio_contribution_view = R.id.live_studio_contribution_view;
    public static final int live_studio_fans_comment_list_view = R.id.live_studio_fans_comment_list_view;
    public static final int live_studio_game_container = R.id.live_studio_game_container;
    public static final int live_studio_live_corner_view = R.id.live_studio_live_corner_view;
    public static final int live_studio_loudspeaker_view = R.id.live_studio_loudspeaker_view;
    public static final int live_studio_program_view = R.id.live_studio_program_view;
    public static final int live_studio_user_join_view = R.id.live_studio_user_join_view;
    public static final int live_studio_watcher_list_fragment = R.id.live_studio_watcher_list_fragment;
    public static final int pk_more_bn = R.id.pk_more_bn;
    public static final int pk_more_ico = R.id.pk_more_ico;
    public static final int praise_bubbleView = R.id.praise_bubbleView;
    public static final int receive_lucky_view = R.id.receive_lucky_view;
    public static final int space_right = R.id.space_right;
    public static final int space_top_2 = R.id.space_top_2;
    public static final int space_top_one = R.id.space_top_one;
    public static final int tv_fans_channel = R.id.tv_fans_channel;
    public static final int tv_public_channel = R.id.tv_public_channel;
    /**
     * Each value is whatever R assigns at build time, so these ids are not stable across builds
     * and must never be stored or sent anywhere.
     */
    public static final int tv_watcher_count = R.id.tv_watcher_count;
}
