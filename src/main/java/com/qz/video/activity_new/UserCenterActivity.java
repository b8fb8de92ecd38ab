package com.qz.video.activity_new;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rockingzoo.R;

/** A user's page (extra_user_id). */
public class UserCenterActivity extends AppCompatActivity {
    /** Opens the user page of account [name]. */
    public static void start(android.content.Context context, String name) {
        context.startActivity(new android.content.Intent(context, UserCenterActivity.class).putExtra("extra_user_id", name));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_simple_page);
        ((TextView) findViewById(R.id.tv_common_title)).setText("ID:" + getIntent().getStringExtra("extra_user_id"));
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
        // the user's replays and live notices below the title
        android.widget.FrameLayout pages = new android.widget.FrameLayout(this);
        pages.setId(R.id.user_center_pages);
        ((android.view.ViewGroup) findViewById(R.id.screens_page_text).getParent()).addView(pages,
                new android.widget.LinearLayout.LayoutParams(-1, 0, 1f));
        // the page's tabs: replays and notices, short videos
        android.widget.LinearLayout tabs = new android.widget.LinearLayout(this);
        ((android.view.ViewGroup) pages.getParent()).addView(tabs, ((android.view.ViewGroup) pages.getParent()).indexOfChild(pages));
        String[] titles = {getString(R.string.user_page_tab_videos), getString(R.string.user_page_tab_short_videos)};
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(titles[i]);
            tab.setPadding(32, 24, 32, 24);
            final int page = i;
            tab.setOnClickListener(v -> showPage(page));
            tabs.addView(tab);
        }
        if (savedInstanceState == null) {
            showPage(0);
        }
    }

    /** Shows tab [page]: 0 the replays and notices, 1 the short videos. */
    private void showPage(int page) {
        String userId = getIntent().getStringExtra("extra_user_id");
        if (page == 1) {
            getSupportFragmentManager().beginTransaction().replace(R.id.user_center_pages,
                    com.qz.video.fragment.UserPageShortVideoFragment.Factory.newInstance(userId)).commit();
            return;
        }
        // made by class name: a page not in this build is left out
        try {
            androidx.fragment.app.Fragment videos = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), "com.qz.video.fragment.UserPageVideoFragment");
            Bundle args = new Bundle();
            args.putString("data", userId);
            videos.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.user_center_pages, videos).commit();
        } catch (androidx.fragment.app.Fragment.InstantiationException ignored) {
        }
    }

    /** Shows how many videos the user has. */
    public void setVideoCount(int count) {
        ((TextView) findViewById(R.id.screens_page_text)).setText(getResources().getQuantityString(R.plurals.home_video_count, count, count));
    }

    /** The page's lists finished loading. */
    public void finishLoading() {
    }
}
