/*
 * Adapts a fragment list owned by the caller to a ViewPager. getItem returns the fragment at the
 * position, and getCount follows the list's size, counting a null list as no pages.
 */
package com.qz.video.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of a ViewPager, one fragment each; the shown page gets the user-visible hint. */
public class FragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    @SuppressWarnings("deprecation")
    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept by reference, so the caller must call notifyDataSetChanged after
        // changing it.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The pager calls this only for a position that has no fragment yet, and afterwards
        // FragmentPagerAdapter reuses the one it attached.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
