/*
 * Holds int view ids for the voice-room screens, each equal to the com.rockingzoo.R.id field of
 * the same name. There are no methods and no other state. Callers read these constants where they
 * would otherwise name R.id, and each value matches its R.id source.
 */
package app.res2;

/** View ids of the voice-room layouts (the app's R.id). */
public final class ResId {
  /**
   * Private and empty, so no instance can be made from outside; every member is static.
   */
  private ResId() {}

  /**
   * The cloud-named ids and their plain forms are different R.id entries with different values,
   * for example img_cloud_head and img_head, or rv_cloud_seat and rv_seat. A view must be looked
   * up with the id its own layout declares.
   */
  public static final int img_cloud_head = com.rockingzoo.R.id.img_cloud_head;
  public static final int iv_cloud_manager_svg = com.rockingzoo.R.id.iv_cloud_manager_svg;
  public static final int iv_cloud_manager_img = com.rockingzoo.R.id.iv_cloud_manager_img;
  public static final int cloud_media_player = com.rockingzoo.R.id.cloud_media_player;
  public static final int local_record_view = com.rockingzoo.R.id.local_record_view;
  public static final int host_manager_mute = com.rockingzoo.R.id.host_manager_mute;
  public static final int atv_cloud_listen = com.rockingzoo.R.id.atv_cloud_listen;
  public static final int tv_cloud_host_name = com.rockingzoo.R.id.tv_cloud_host_name;
  public static final int host_cloud_contribute_value = com.rockingzoo.R.id.host_cloud_contribute_value;
  public static final int iv_cloud_auto_wheat = com.rockingzoo.R.id.iv_cloud_auto_wheat;
  public static final int host_manager_control_wheat = com.rockingzoo.R.id.host_manager_control_wheat;
  public static final int rv_cloud_seat = com.rockingzoo.R.id.rv_cloud_seat;
  public static final int tv_cloud_control_wheat = com.rockingzoo.R.id.tv_cloud_control_wheat;
  public static final int iv_cloud_connection_apply = com.rockingzoo.R.id.iv_cloud_connection_apply;
  /**
   * gl_o and gl_v are kept under their R.id names. Each right-hand side must name an existing R.id
   * field, or this class stops compiling.
   */
  public static final int gl_o = com.rockingzoo.R.id.gl_o;
  public static final int gl_v = com.rockingzoo.R.id.gl_v;
  public static final int host_voice_contribute_value = com.rockingzoo.R.id.host_voice_contribute_value;
  public static final int img_head = com.rockingzoo.R.id.img_head;
  public static final int iv_auto_wheat = com.rockingzoo.R.id.iv_auto_wheat;
  public static final int iv_connection_apply = com.rockingzoo.R.id.iv_connection_apply;
  public static final int iv_manager_mute = com.rockingzoo.R.id.iv_manager_mute;
  public static final int iv_manager_talk = com.rockingzoo.R.id.iv_manager_talk;
  public static final int manager_control_wheat = com.rockingzoo.R.id.manager_control_wheat;
  public static final int progress_bar = com.rockingzoo.R.id.progress_bar;
  public static final int progress_group = com.rockingzoo.R.id.progress_group;
  public static final int rv_seat = com.rockingzoo.R.id.rv_seat;
  public static final int tv_connection_count = com.rockingzoo.R.id.tv_connection_count;
  public static final int tv_control_wheat = com.rockingzoo.R.id.tv_control_wheat;
  public static final int tv_name = com.rockingzoo.R.id.tv_name;
  public static final int v2_media_player = com.rockingzoo.R.id.v2_media_player;
  public static final int atv_contribute_value = com.rockingzoo.R.id.atv_contribute_value;
  public static final int fl_layout = com.rockingzoo.R.id.fl_layout;
  public static final int iv_mute = com.rockingzoo.R.id.iv_mute;
  public static final int iv_talk_border = com.rockingzoo.R.id.iv_talk_border;
  public static final int tv_start_chat = com.rockingzoo.R.id.tv_start_chat;
  public static final int voice_contribute_value = com.rockingzoo.R.id.voice_contribute_value;
  public static final int recyclerview_cloud_listen = com.rockingzoo.R.id.recyclerview_cloud_listen;
  public static final int btn_is_complete = com.rockingzoo.R.id.btn_is_complete;
  /**
   * deracore_head, tv_decorare_desc and tv_unAcomplete must stay spelled exactly as in R.id and
   * the layout XML. Renaming only the left-hand field changes what callers write, not the id
   * value.
   */
  public static final int deracore_head = com.rockingzoo.R.id.deracore_head;
  public static final int desc_title = com.rockingzoo.R.id.desc_title;
  public static final int iv_arrow_left = com.rockingzoo.R.id.iv_arrow_left;
  public static final int iv_arrow_right = com.rockingzoo.R.id.iv_arrow_right;
  public static final int layout_content_container = com.rockingzoo.R.id.layout_content_container;
  /**
   * Copies the same R.id field as ViewIds.recycler_view and IdRes.recycler_view, so all three
   * constants hold one value and match the same id in any layout.
   */
  public static final int recycler_view = com.rockingzoo.R.id.recycler_view;
  public static final int tv_coin_num = com.rockingzoo.R.id.tv_coin_num;
  public static final int tv_decorare_desc = com.rockingzoo.R.id.tv_decorare_desc;
  public static final int tv_unAcomplete = com.rockingzoo.R.id.tv_unAcomplete;
  public static final int iv_talk_img = com.rockingzoo.R.id.iv_talk_img;
  public static final int iv_talk_svg = com.rockingzoo.R.id.iv_talk_svg;
  public static final int guide_line_pk_bottom_line = com.rockingzoo.R.id.guide_line_pk_bottom_line;
  public static final int tv_number = com.rockingzoo.R.id.tv_number;
  /**
   * The six cs_custom_ ids and the three guide_line_ ids are separate R.id entries. Adding another
   * one needs its id declared in a layout first, since R.id only has fields for declared ids.
   */
  public static final int cs_custom_one = com.rockingzoo.R.id.cs_custom_one;
  public static final int cs_custom_two = com.rockingzoo.R.id.cs_custom_two;
  public static final int cs_custom_three = com.rockingzoo.R.id.cs_custom_three;
  public static final int cs_custom_four = com.rockingzoo.R.id.cs_custom_four;
  public static final int cs_custom_five = com.rockingzoo.R.id.cs_custom_five;
  public static final int cs_custom_six = com.rockingzoo.R.id.cs_custom_six;
  public static final int guide_line_one = com.rockingzoo.R.id.guide_line_one;
  public static final int guide_line_two = com.rockingzoo.R.id.guide_line_two;
  public static final int guide_line_three = com.rockingzoo.R.id.guide_line_three;
  public static final int decelerate_img = com.rockingzoo.R.id.decelerate_img;
}
