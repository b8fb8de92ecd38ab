package com.qz.video.chat_new;

import com.talteren.network.response.UserInfoEntity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Profiles of chat partners seen lately (name, nickname, avatar), so chats show them without a reload. */
public final class ChatUserUtil {
    private static final Map<String, UserInfoEntity> CACHE = new ConcurrentHashMap<>();

    private ChatUserUtil() {
    }

    public static void saveUserinfoToCache(UserInfoEntity user) {
        if (user != null && user.getName() != null) CACHE.put(user.getName(), user);
    }

    /** A rename card gave user [userId] the number [number]: its cached profile moves to the new number. */
    public static void updateUserNumber(String userId, String number) {
        UserInfoEntity user = userId == null ? null : CACHE.remove(userId);
        if (user != null && number != null) {
            user.setName(number);
            CACHE.put(number, user);
        }
    }

    public static UserInfoEntity getCachedUser(String name) {
        return name == null ? null : CACHE.get(name);
    }
}
