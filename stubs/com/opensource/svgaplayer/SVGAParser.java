// Replacement for SVGAPlayer's SVGAParser. No SVGA decoder is in this build: every decode reports onError().
package com.opensource.svgaplayer;

import android.content.Context;
import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Every decode reports onError in this stub and no entity is built, unlike SVGAPlayer's parser,
 * which decodes the file and calls onComplete.
 */
public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);
        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<File> file);
    }

    private static final SVGAParser shared = new SVGAParser(null);
    private Context context;

    public SVGAParser(Context context) { this.context = context; }

    public static SVGAParser shareParser() { return shared; }

    public void init(Context context) { this.context = context; }

    public void decodeFromURL(URL url, ParseCompletion callback, PlayCallback playCallback) {
        if (callback != null) callback.onError();
    }

    public void decodeFromInputStream(java.io.InputStream input, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        if (closeInputStream) try { input.close(); } catch (java.io.IOException ignored) { }
        if (callback != null) callback.onError();
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        if (callback != null) callback.onError();
    }
}
