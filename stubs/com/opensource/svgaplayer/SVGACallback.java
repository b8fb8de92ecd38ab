// Replacement for SVGAPlayer's SVGACallback: animation progress callbacks.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();
    void onFinished();
    void onRepeat();
    void onStep(int frame, double percentage);
}
