/*
 * Configures a main-screen tab page whose pager lists follow entries, falling back to a single
 * ATTENTION entry, and can gain a VOICE_ROOM entry at run time. The permission result arrives on a
 * LiveDataBusX channel and is kept in voiceRoomOpen. It appends the tab to the live adapter and
 * also makes later getMenuList calls include it. Event code 30 and a pending cache flag each
 * switch the pager to page 2.
 */
package com.qz.video.fragment.version_new;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talteren.network.bean.FragmentEntry;
import com.talteren.network.bean.SecondMenuType;
import com.obtavo.app_base.lifecycle.LiveDataBusX;
import com.qz.video.app.YZBApplication;
import com.rockingzoo.R;
import com.qz.video.bean.eventbus.EventBusMessage;

import lib.video.base.cache.AppCache;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFriendFragment extends BaseMainFragment {
    private boolean hotSoloSortEnabled;
    /** Whether the user may open voice rooms (the home shell's check): the tab then lists them. */
    private boolean voiceRoomOpen;

    public boolean isPrivateTabSelected() {
        return pagerAdapter.isMenuType(mViewPager.getCurrentItem(), SecondMenuType.PRIVATE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabIndex = 2;
        hotSoloSortEnabled = YZBApplication.getInstance().isMiLiaoEnabled();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHomePageTitleBkgRl.setVisibility(View.GONE);
        home_page_head.setVisibility(View.VISIBLE);
        mSearchView.setVisibility(View.VISIBLE);
        touchEventView.setTouchState(2, true);
        // The observer is bound to the view lifecycle, so it stops with the view; a null value
        // counts as closed.
        LiveDataBusX.get().channel("checkVoiceRoomPermission").observe(getViewLifecycleOwner(), open -> {
            voiceRoomOpen = Boolean.TRUE.equals(open);
            // hasMenu stops a second VOICE_ROOM tab from being added when the channel emits true
            // again, and a later false leaves an added tab in place. The tab goes at the end, at
            // index getMenuCount, and the navigator is notified so the indicator shows it.
            if (voiceRoomOpen && !pagerAdapter.hasMenu(SecondMenuType.VOICE_ROOM)) {
                pagerAdapter.addMenu(SecondMenuType.VOICE_ROOM, getString(R.string.home_publish_photo), pagerAdapter.getMenuCount());
                getIndicator().getNavigator().notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected List<FragmentEntry> getMenuList() {
        List<FragmentEntry> menus = new ArrayList<>();
        if (filterMenus(followMenu).size() > 0) {
            menus = filterMenus(followMenu);
        } else {
            menus.add(new FragmentEntry().setTitle("关注").setSecondMenuType(SecondMenuType.ATTENTION.getType()));
        }
        // Appended after the follow entries so that a rebuilt menu keeps the voice room tab once
        // permission has been seen.
        if (voiceRoomOpen) {
            menus.add(new FragmentEntry().setTitle(getString(R.string.home_publish_photo)).setSecondMenuType(SecondMenuType.VOICE_ROOM.getType()));
        }
        return menus;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage eventMessage) {
        if (!isAdded())      return;
        if (eventMessage != null) {
            if (30 == eventMessage.getWhat()) {
                setCurrentPage(2);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppCache cache = AppCache.getInstance(mContext);
        // The flag is cleared before switching so the jump happens only once; when
        // hotSoloSortEnabled is false the flag stays set.
        if (cache.getBoolean("from_hot_solo_sort", false) && hotSoloSortEnabled) {
            cache.putBoolean("from_hot_solo_sort", false);
            setCurrentPage(2);
        }
    }
}
