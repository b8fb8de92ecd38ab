package com.qz.video.utils;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.qz.video.app.YZBApplication;

import java.util.Locale;

/** Helpers that show user data in views. */
public final class UserViewUtils {
    private UserViewUtils() {
    }

    /** Applies the in-app language choice to the application's resources. */
    @SuppressWarnings("deprecation")
    public static void refreshLocale() {
        YZBApplication app = YZBApplication.getInstance();
        if (app == null) {
            return;
        }
        Locale locale = ContextUtils.getLocale(ContextUtils.getLanguageType(app));
        Resources res = app.getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(locale != null ? locale : Locale.getDefault());
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
    /** Loads a user's avatar into a view (a default picture while loading or when missing). */
    /** Shows the fan-group level badge of level in view. */
    public static void setFansLevelIcon(int level, android.widget.ImageView view) {
        view.setImageResource(com.lorvedor.module.livestudio.util.FansLevelUtil.INSTANCE.getLevelIcon(level));
    }

    public static void loadAvatar(android.content.Context context, String url, android.widget.ImageView view) {
        loadAvatar(context, url, view, com.rockingzoo.R.drawable.screens_default_avatar);
    }

    public static void loadAvatar(android.content.Context context, String url, android.widget.ImageView view, int placeholder) {
        if (view == null) return;
        com.bumptech.glide.Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void loadHeadImage(android.content.Context context, String url, android.widget.ImageView view) {
        loadAvatar(context, url, view);
    }

    /** Shows gender and age, e.g. "♀ 23"; the age is counted from a birthday "yyyy-MM-dd". */
    public static void setSexAge(android.widget.TextView view, String sex, String birthday) {
        if (view == null) return;
        String mark = "female".equalsIgnoreCase(sex) || "1".equals(sex) ? "\u2640" : "\u2642";
        int age = -1;
        if (birthday != null && birthday.length() >= 4) {
            try {
                age = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
            } catch (NumberFormatException ignored) {
            }
        }
        view.setText(age >= 0 ? mark + " " + age : mark);
    }

    /** Shows gender (and age when a birthday is given). */
    public static void setGenderText(android.widget.TextView view, String gender, String birthday) {
        setSexAge(view, gender, birthday);
    }

    /** Shows gender alone. */
    public static void setGender(android.widget.TextView view, String gender) {
        setSexAge(view, gender, null);
    }

    /** Opens a user's page. */
    public static void openUserCenter(android.content.Context context, String name) {
        android.content.Intent intent = new android.content.Intent(context, com.qz.video.activity_new.UserCenterActivity.class)
                .putExtra("extra_user_id", name);
        if (!(context instanceof android.app.Activity)) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openUserSpace(android.content.Context context, String name) {
        openUserCenter(context, name);
    }

    /** The nickname, or the user id when the nickname is empty. */
    public static String getDisplayName(android.content.Context context, String name, String nickname) {
        return android.text.TextUtils.isEmpty(nickname) ? name : nickname;
    }

    public static void loadUserPhoto(android.content.Context context, String url, com.qz.video.view.MyUserPhoto photo) {
        loadAvatar(context, url, photo);
    }

    public static void loadImage(android.content.Context context, String url, android.widget.ImageView view, int placeholder) {
        loadAvatar(context, url, view, placeholder);
    }

    /** Shows level [level] of kind [type] (1 user level) as "Lv.N"; hidden for level 0 or less. */
    public static void setUserLevel(android.widget.TextView view, int type, int level) {
        if (view != null) lib.base.ui.utils.UserLevelUtils.setUserLevel(view, level);
    }
}
