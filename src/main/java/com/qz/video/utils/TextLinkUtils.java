/*
 * Prepares message text for display: linkify attaches URL spans to web addresses, applyLinkStyle
 * paints existing URL spans in a fixed colour, and parseText only turns null into empty text. When
 * linkable is false, the linkify and applyLinkStyle methods return their input unchanged.
 */
package com.qz.video.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;

/** Web links in message text: made clickable and coloured when linkable. */
public final class TextLinkUtils {
    /**
     * Fully opaque ARGB colour laid over link spans.
     */
    private static final int LINK_COLOR = 0xFF3D7EFF;

    private TextLinkUtils() {
    }

    public static CharSequence linkify(Context context, String text, boolean linkable) {
        if (text == null) return "";
        if (!linkable) return text;
        SpannableString s = new SpannableString(text);
        // Attaches URLSpans to the spannable in place; text without a web address comes back with
        // no spans.
        Linkify.addLinks(s, Linkify.WEB_URLS);
        return s;
    }

    public static CharSequence linkify(Context context, CharSequence text, boolean linkable) {
        // Converts to String, which drops any spans the caller's text already had, before
        // linkifying.
        return linkify(context, text == null ? null : text.toString(), linkable);
    }

    /** Message text as shown (plain text: the messages carry no markup). */
    public static CharSequence parseText(Context context, String text, boolean linkable) {
        return text == null ? "" : text;
    }

    public static CharSequence applyLinkStyle(Context context, CharSequence text, boolean linkable) {
        // Only Spanned text can carry URL spans, so plain Strings and unlinkable text come back as
        // they are, including null.
        if (!linkable || !(text instanceof Spanned)) return text;
        SpannableString s = new SpannableString(text);
        // Works on a copy so the caller's text is not changed, laying a colour span over each URL
        // span's exact range.
        for (URLSpan span : s.getSpans(0, s.length(), URLSpan.class)) {
            s.setSpan(new ForegroundColorSpan(LINK_COLOR), s.getSpanStart(span), s.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
