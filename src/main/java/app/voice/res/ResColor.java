package app.voice.res;

/** Voice-room colours (the app's R.color). */
public final class ResColor {
  private ResColor() {}

  public static final int voice_bg_normal_user = com.rockingzoo.R.color.voice_bg_normal_user;
}
