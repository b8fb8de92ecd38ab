// Stand-in for the TRTC SDK's TRTCCloudDef (parameter holders and constants); no real-time audio here.
package com.tencent.trtc;

import java.util.ArrayList;

public class TRTCCloudDef {
    public static final int TRTC_RECORD_TYPE_AUDIO = 0;

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int role;
        public int roomId;
        public String strRoomId;
    }

    public static class TRTCUser {
        public String userId;
        public String strRoomId;
    }

    public static class TRTCPublishCdnUrl {
        public String rtmpUrl;
    }

    public static class TRTCPublishTarget {
        public int mode;
        public ArrayList<TRTCPublishCdnUrl> cdnUrlList = new ArrayList<>();
    }

    public static class TRTCVideoLayout {
        public TRTCUser fixedVideoUser = new TRTCUser();
        public int x;
        public int y;
        public int width;
        public int height;
    }

    public static class TRTCStreamEncoderParam {
        public int videoEncodedWidth;
        public int videoEncodedHeight;
        public int videoEncodedKbps;
        public int videoEncodedFPS;
        public int videoEncodedGOP;
        public int audioEncodedChannelNum;
        public int audioEncodedSampleRate;
        public int audioEncodedKbps;
    }

    public static class TRTCStreamMixingConfig {
        public ArrayList<TRTCVideoLayout> videoLayoutList = new ArrayList<>();
    }

    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }

    public static class TRTCQuality {
        public String userId;
        public int quality;
    }

    public static class TRTCLocalRecordingParams {
        public String filePath;
        public int recordType;
        public int interval;
    }
    public static final int TRTC_VIDEO_PIXEL_FORMAT_Texture_2D = 7;
    public static final int TRTC_VIDEO_BUFFER_TYPE_TEXTURE = 3;

    public static class TRTCTexture {
        public int textureId;
        public android.opengl.EGLContext eglContext14;
    }

    public static class TRTCVideoFrame {
        public TRTCTexture texture;
        public int width;
        public int height;
        public int pixelFormat;
        public int bufferType;
        public int rotation;
    }
}
