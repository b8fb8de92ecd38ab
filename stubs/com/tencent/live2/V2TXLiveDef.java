// Stand-in for the live-streaming SDK's V2TXLiveDef (player statistics holder).
package com.tencent.live2;

public class V2TXLiveDef {
    public static class V2TXLivePlayerStatistics {
        public int width;
        public int height;
        public int fps;
    }
}
