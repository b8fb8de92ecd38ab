/*
 * Subclasses AbstractBaseRvFragment and leaves visibility changes entirely to the base class.
 */
package com.qz.video.fragment.version_new;

public class FriendFragment extends AbstractBaseRvFragment {
    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }
}
