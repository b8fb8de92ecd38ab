/*
 * Holds only the Listener callback type, and the private constructor prevents instances.
 */
package com.qz.video.view.popwindow;

/** The gift-count chooser. */
public final class GiftCountPopup {
    private GiftCountPopup() {
    }

    public interface Listener {
        void onSingleGift();

        void onQuantitySelected(String selected, int count);
    }
}
