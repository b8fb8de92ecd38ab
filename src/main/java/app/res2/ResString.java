/*
 * Holds three string resource ids, each equal to the com.rockingzoo.R.string field of the same
 * name, so getString with one of them returns that string.
 */
package app.res2;

/** Voice-room strings (the app's R.string). */
public final class ResString {
  private ResString() {}

  public static final int trtcvoiceroom_tv_apply_for_chat = com.rockingzoo.R.string.trtcvoiceroom_tv_apply_for_chat;
  public static final int trtcvoiceroom_toast_you_are_already_an_anchor = com.rockingzoo.R.string.trtcvoiceroom_toast_you_are_already_an_anchor;
  public static final int trtcvoiceroom_toast_position_is_locked_cannot_apply_for_chat = com.rockingzoo.R.string.trtcvoiceroom_toast_position_is_locked_cannot_apply_for_chat;
}
