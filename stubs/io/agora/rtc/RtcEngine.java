// Stand-in for the Agora RTC SDK's RtcEngine (real-time audio/video host). No media flows: engines
// that join the same channel name in this process see each other (onUserJoined / onUserOffline),
// joining reports onJoinChannelSuccess, and publish URLs are only remembered. Callbacks are posted
// to the main thread, as the SDK delivers them asynchronously.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class RtcEngine {
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final AtomicInteger NEXT_UID = new AtomicInteger(1000);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private final List<String> publishUrls = new ArrayList<>();
    private LiveTranscoding transcoding;
    private IVideoSource videoSource;
    private int clientRole;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(handler);
    }

    /** Frees the SDK's engine; the stand-in holds no native resources, so nothing is left to free. */
    public static void destroy() {
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    /**
     * The only peers are engines in this same process that joined the same channel name, and the
     * app ID is never checked; the SDK sees remote users over the network.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        synchronized (CHANNELS) {
            if (channel != null) return -17;
            channel = channelName;
            uid = optionalUid != 0 ? optionalUid : NEXT_UID.incrementAndGet();
            List<RtcEngine> members = CHANNELS.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(channelName, members);
            }
            final int myUid = uid;
            main.post(() -> handler.onJoinChannelSuccess(channelName, myUid, 0));
            for (final RtcEngine other : members) {
                final int otherUid = other.uid;
                main.post(() -> other.handler.onUserJoined(myUid, 0));
                main.post(() -> handler.onUserJoined(otherUid, 0));
            }
            members.add(this);
        }
        // The source gets only onStart and never onInitialize, so it never gets a frame consumer
        // here; the SDK initializes a source with its consumer before starting it.
        if (videoSource != null) {
            videoSource.onStart();
        }
        return 0;
    }

    public int leaveChannel() {
        synchronized (CHANNELS) {
            if (channel == null) return 0;
            List<RtcEngine> members = CHANNELS.get(channel);
            if (members != null) {
                members.remove(this);
                final int myUid = uid;
                for (final RtcEngine other : members) {
                    main.post(() -> other.handler.onUserOffline(myUid, 0));
                }
            }
            channel = null;
        }
        if (videoSource != null) {
            videoSource.onStop();
        }
        return 0;
    }

    public int setLiveTranscoding(LiveTranscoding transcoding) {
        this.transcoding = transcoding;
        return 0;
    }

    public int addPublishStreamUrl(String url, boolean transcodingEnabled) {
        if (!publishUrls.contains(url)) publishUrls.add(url);
        return 0;
    }

    public int removePublishStreamUrl(String url) {
        publishUrls.remove(url);
        return 0;
    }

    public int setVideoSource(IVideoSource source) {
        videoSource = source;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }
}
