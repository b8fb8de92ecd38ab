// Replacement for SVGAPlayer's SVGAVideoEntity: a parsed SVGA animation (kept in caches by url).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private SVGARect videoSize = new SVGARect(0, 0);

    public SVGARect getVideoSize() { return videoSize; }
}
