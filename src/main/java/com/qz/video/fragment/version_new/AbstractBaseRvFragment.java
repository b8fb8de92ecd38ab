package com.qz.video.fragment.version_new;

import androidx.fragment.app.Fragment;

/** Base of the list pages: tells the page when it becomes visible to the user or stops being so. */
public abstract class AbstractBaseRvFragment extends Fragment {
    @Override
    public void onResume() {
        super.onResume();
        onVisibilityChanged(true);
    }

    @Override
    public void onPause() {
        onVisibilityChanged(false);
        super.onPause();
    }

    protected void onVisibilityChanged(boolean visible) {
    }
}
