package com.qz.video.utils;

import android.icu.text.Transliterator;

/** Writes Chinese characters in pinyin (other text stays), for sorting names by letter. */
public final class CharacterParser {
    private static CharacterParser instance;
    private final Transliterator toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    private CharacterParser() {
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) instance = new CharacterParser();
        return instance;
    }

    /** [text] in pinyin ("张三" gives "zhang san"); "" for null. */
    public String toPinyin(String text) {
        return text == null ? "" : toLatin.transliterate(text);
    }
}
