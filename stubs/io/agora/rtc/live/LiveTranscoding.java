// Stand-in for the Agora RTC SDK's LiveTranscoding (real-time video host): the mixing layout fields.
package io.agora.rtc.live;

import java.util.ArrayList;
import java.util.List;

public class LiveTranscoding {
    public int width;
    public int height;
    public int videoFramerate;
    public int audioBitrate;
    public int audioChannels;
    public int userCount;
    public AudioCodecProfileType audioCodecProfile;
    private final List<TranscodingUser> users = new ArrayList<>();

    public enum AudioCodecProfileType { LC_AAC, HE_AAC }

    public static class TranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int audioChannel;
        public float alpha = 1;
    }

    /**
     * Unlike Agora's, this stub leaves userCount unchanged and always returns 0.
     */
    public int addUser(TranscodingUser user) {
        users.add(user);
        return 0;
    }

    public List<TranscodingUser> getUsers() {
        return users;
    }
}
