// Stand-in for the TRTC SDK's beauty manager (only held by the app).
package com.tencent.liteav.beauty;

public class TXBeautyManager {
}
