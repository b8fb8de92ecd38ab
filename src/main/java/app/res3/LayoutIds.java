package app.res3;

import com.rockingzoo.R;

/** Layout ids of the scattered (living theme) screens; the same ids as R.layout. */
public final class LayoutIds {
    public static final int scattered_dialog_living_theme = R.layout.scattered_dialog_living_theme;
    public static final int scattered_dialog_living_theme_preview = R.layout.scattered_dialog_living_theme_preview;
    public static final int scattered_fragment_theme_layout = R.layout.scattered_fragment_theme_layout;
    public static final int scattered_item_living_theme = R.layout.scattered_item_living_theme;
}
