/*
 * Pager adapter backed by two parallel lists, the fragments and their tab titles, which setData
 * replaces together. The page count comes from the fragment list, and a page's title is the title
 * at the same index, so both lists must be the same length.
 */
package com.qz.video.adapter.base_adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** A pager of fixed fragments with their titles. */
public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    public CommonFragmentPagerAdapter(FragmentManager fm) {
        // Only the visible page's fragment reaches RESUMED; the others stay at STARTED at most.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setData(List<String> titles, List<Fragment> fragments) {
        this.titles.clear();
        // Both lists are copied, so the caller's lists may change afterwards without affecting the
        // pager.
        this.titles.addAll(titles);
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
