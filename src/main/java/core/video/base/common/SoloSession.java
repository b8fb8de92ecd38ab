/*
 * Subscribes a listener to one call room's message channel and decodes each publication into typed
 * callbacks. start opens a fresh MainScope and registers dispatch with MessageCallbackCenter for
 * the room's channel, keeping the returned Job. dispatch parses the raw bytes as JSON and routes
 * on the "type" field. release cancels the Job and the scope. Both methods are synchronized over
 * the shared scope and job fields, so start after release subscribes again.
 */
package core.video.base.common;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity;
import com.qz.video.bean.socket.ChatGiftEntity;
import com.qz.video.bean.socket.InfoUpdate;
import com.qz.video.bean.socket.JoinOk;
import com.qz.video.bean.socket.NewComment;
import com.qz.video.bean.socket.WatchingUserEntity;
import com.qz.video.bean.video2.VideoEntity2;

import java.nio.charset.StandardCharsets;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import qjly.msgservice.MessageCallbackCenter;
import qjly.msgservice.MessageCenterData;

/**
 * The chat of a call room, over the message socket channel AUDIO-VIDEO-ROOM-&lt;vid&gt;. Each
 * publication is {"type": ..., "data": ...}: gift, join_ok, comment, tip, user_join, user_leave,
 * chat (room messages) or info (counters); the listener gets them on the main thread.
 */
public class SoloSession {
    /**
     * The channel is this prefix followed by the video's vid; for vid "abc" start observes
     * "AUDIO-VIDEO-ROOM-abc".
     */
    public static final String CHANNEL_PREFIX = "AUDIO-VIDEO-ROOM-";
    /**
     * A single Gson serves every dispatch, since Gson instances are thread-safe once built.
     */
    private static final Gson GSON = new Gson();
    private final VideoEntity2 video;
    private final SoloListener listener;
    /**
     * Set by start and cleared by release; a non-null job means a subscription is active.
     */
    private CoroutineScope scope;
    private Job job;

    /** Room events; override the ones wanted. */
    public abstract static class SoloListener {
        public void onGiftMessages(List<ChatGiftEntity> gifts) { }
        public void onJoinOk(JoinOk data) { }
        public void onNewComment(NewComment comment) { }
        public void onTip(String tip) { }
        public void onWatchingUsers(List<WatchingUserEntity> users) { }
        public void onWatchingUsersLeft(List<WatchingUserEntity> users) { }
        public void onChatMessages(List<ChatMessageEntity> messages) { }
        public void onInfoUpdate(InfoUpdate data) { }
    }

    public SoloSession(Context context, VideoEntity2 video, SoloListener listener, boolean solo) {
        this.video = video;
        this.listener = listener;
    }

    /** Starts listening to the room (join: the user enters it now). */
    public synchronized void start(boolean join) {
        // A second start while subscribed returns at once, so messages are never delivered twice.
        if (job != null) return;
        // A new scope is made on each start because release cancels the old one, and a cancelled
        // scope cannot launch new work.
        scope = CoroutineScopeKt.MainScope();
        job = MessageCallbackCenter.Companion.getInstance().observeWithoutLifecycle(
                CHANNEL_PREFIX + video.getVid(), scope, data -> {
                    dispatch(data);
                    // The lambda implements a Kotlin function type returning Unit, so from Java it
                    // must return Unit.INSTANCE.
                    return Unit.INSTANCE;
                });
    }

    private void dispatch(MessageCenterData data) {
        // A publication with no event or no payload bytes is dropped.
        if (data.getMPublishEvent() == null || data.getMPublishEvent().getData() == null) return;
        JsonObject msg;
        try {
            // Text that is not JSON, or not a JSON object, throws a RuntimeException and the
            // message is skipped.
            msg = JsonParser.parseString(new String(data.getMPublishEvent().getData(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        // A missing "type" becomes "", which falls to the default case and is ignored.
        String type = msg.has("type") ? msg.get("type").getAsString() : "";
        // This is null when "data" is absent; Gson then returns null, so the listener can receive
        // null.
        JsonElement body = msg.get("data");
        switch (type) {
            case "gift":
                // The anonymous TypeToken keeps the element type, so Gson builds ChatGiftEntity
                // objects instead of untyped maps.
                listener.onGiftMessages(GSON.fromJson(body, new TypeToken<List<ChatGiftEntity>>() { }.getType()));
                break;
            case "join_ok":
                listener.onJoinOk(GSON.fromJson(body, JoinOk.class));
                break;
            case "comment":
                listener.onNewComment(GSON.fromJson(body, NewComment.class));
                break;
            case "tip":
                // A tip's data is a plain string, not an object.
                listener.onTip(body == null ? null : body.getAsString());
                break;
            case "user_join":
                listener.onWatchingUsers(GSON.fromJson(body, new TypeToken<List<WatchingUserEntity>>() { }.getType()));
                break;
            case "user_leave":
                listener.onWatchingUsersLeft(GSON.fromJson(body, new TypeToken<List<WatchingUserEntity>>() { }.getType()));
                break;
            case "chat":
                listener.onChatMessages(GSON.fromJson(body, new TypeToken<List<ChatMessageEntity>>() { }.getType()));
                break;
            case "info":
                listener.onInfoUpdate(GSON.fromJson(body, InfoUpdate.class));
                break;
            // Unknown types are ignored.
            default:
                break;
        }
    }

    public synchronized void release() {
        if (job != null) {
            // Clearing each field after cancelling makes release safe to call twice.
            job.cancel(null);
            job = null;
        }
        if (scope != null) {
            CoroutineScopeKt.cancel(scope, null);
            scope = null;
        }
    }
}
