package app.res2;

/** Voice-room backgrounds: a colour and two shapes (the app's R). */
public final class ColorResId {
  private ColorResId() {}

  public static final int voice_bg_room = com.rockingzoo.R.color.voice_bg_room;
  public static final int shape_gray_radius = com.rockingzoo.R.drawable.shape_gray_radius;
  public static final int shape_white_radius = com.rockingzoo.R.drawable.shape_white_radius;
}
