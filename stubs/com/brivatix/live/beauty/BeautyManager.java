// Stand-in for the beauty-effect engine host (a native camera-filter SDK): no engine is present here.
package com.brivatix.live.beauty;

public class BeautyManager {
    /** A loaded beauty engine. */
    public interface BeautyEngine { Integer getBeautyEngineType(); }

    private static final BeautyManager INSTANCE = new BeautyManager();
    public static BeautyManager getInstance() { return INSTANCE; }

    /** The engine in use, or null when none is loaded (always, here). */
    public BeautyEngine getBeautyEngine() { return null; }
}
