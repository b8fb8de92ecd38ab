// Stand-in for the beauty-effect SDK's sticker set (a native host): no stickers, nothing is applied.
package com.brivatix.live.beauty;

import java.util.Collections;
import java.util.List;

public class ByteDanceBeauty {
    /** A sticker of the set. */
    public static class Sticker {
        private boolean checked; private String stickerPath;
        public boolean isChecked() { return checked; }
        public String getStickerPath() { return stickerPath; }
    }

    private static final ByteDanceBeauty INSTANCE = new ByteDanceBeauty();
    public static ByteDanceBeauty getInstance() { return INSTANCE; }

    public List<Sticker> getStickers() { return Collections.emptyList(); }
    public void updateSticker(String path) {}
}
