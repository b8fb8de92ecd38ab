// Stand-in for the streaming SDK's video view: a plain FrameLayout, nothing is rendered.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) { super(context); }
    public TXCloudVideoView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void onDestroy() {}
    public void clearLog() {}
    public void clearLastFrame(boolean clear) {}
    public void removeVideoView() {}
}
