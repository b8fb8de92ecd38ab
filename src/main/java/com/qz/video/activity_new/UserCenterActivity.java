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
        if (savedInstanceState == null) {
            // made by class name: a page not in this build is left out
            try {
                androidx.fragment.app.Fragment videos = getSupportFragmentManager().getFragmentFactory()
                        .instantiate(getClassLoader(), "com.qz.video.fragment.UserPageVideoFragment");
                Bundle args = new Bundle();
                args.putString("data", getIntent().getStringExtra("extra_user_id"));
                videos.setArguments(args);
                getSupportFragmentManager().beginTransaction().add(R.id.user_center_pages, videos).commit();
            } catch (androidx.fragment.app.Fragment.InstantiationException ignored) {
            }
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
