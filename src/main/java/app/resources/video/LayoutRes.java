/*
 * Holds layout ids for the short-video screens, each equal to the com.rockingzoo.R.layout field of
 * the same name. Every constant, including fragment_short_video without the sv_ prefix, must name
 * an existing R.layout field.
 */
package app.resources.video;

/** Layout ids of the short-video module. */
public final class LayoutRes {
    public static final int fragment_short_video = com.rockingzoo.R.layout.fragment_short_video;
    public static final int sv_fragment_video_full_screen = com.rockingzoo.R.layout.sv_fragment_video_full_screen;
    public static final int sv_record_activity = com.rockingzoo.R.layout.sv_record_activity;
    public static final int sv_record_fragment = com.rockingzoo.R.layout.sv_record_fragment;
    public static final int sv_short_video = com.rockingzoo.R.layout.sv_short_video;
    public static final int sv_video_item = com.rockingzoo.R.layout.sv_video_item;
}
