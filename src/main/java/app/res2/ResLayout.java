/*
 * Holds layout resource ids for the voice-room and cloud-listen screens, each equal to the
 * com.rockingzoo.R.layout field of the same name. Inflating with one of these constants inflates
 * that layout.
 */
package app.res2;

/** Voice-room layouts (the app's R.layout). */
public final class ResLayout {
  /**
   * Private and empty, so the class cannot be instantiated from outside; all members are static.
   */
  private ResLayout() {}

  public static final int vs_activity_cloudlisten_room_main = com.rockingzoo.R.layout.vs_activity_cloudlisten_room_main;
  public static final int vs_voiceroom_activity_main = com.rockingzoo.R.layout.vs_voiceroom_activity_main;
  public static final int vs_voiceroom_item_seat_layout = com.rockingzoo.R.layout.vs_voiceroom_item_seat_layout;
  public static final int vs_cloud_listen_six_adapter_layout = com.rockingzoo.R.layout.vs_cloud_listen_six_adapter_layout;
  public static final int vs_dialog_decorate_wheat = com.rockingzoo.R.layout.vs_dialog_decorate_wheat;
  public static final int vs_cloud_listen_eight_layout = com.rockingzoo.R.layout.vs_cloud_listen_eight_layout;
  public static final int vs_cloud_listen_six_layout = com.rockingzoo.R.layout.vs_cloud_listen_six_layout;
  public static final int vs_custom_six_seat_view = com.rockingzoo.R.layout.vs_custom_six_seat_view;
  public static final int vs_item_dialog_decorate_wheat = com.rockingzoo.R.layout.vs_item_dialog_decorate_wheat;
}
