package com.qz.video.chat_new;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qz.video.im.IMChatActivity;

/** Opens chats from anywhere in the app. */
public final class ChatUtil {
    private ChatUtil() {
    }

    /** Opens the private chat with the user of this number (account name). */
    public static void openChatRoomByNumber(Context context, String number) {
        Intent intent = new Intent(context, IMChatActivity.class).putExtra(IMChatActivity.EXTRA_IM_USER, number);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
