/*
 * Shows video topics as a horizontal tab list above a ViewPager that holds one
 * CategoryVideoListFragment per topic. onCreate binds the views, wires the adapter and pager
 * listeners, then loads the topic list off the main thread. On success it filters the list,
 * locates the starting topic and rebuilds the pages. Tab clicks and page swipes keep the
 * highlighted topic and the current page in step, which relies on both being built from the same
 * topics list in the same order. A 60 s timer on refreshHandler reloads the visible fragment and
 * restarts on every page change.
 */
package com.qz.video.activity.version_new;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.talteren.bridge.utils.BuriedPointCache;
import com.talteren.network.repository.TopicRepository;
import com.talteren.network.response.TopicEntity;
import com.qz.video.adapter.VideoCategoryAdapter;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.CommonFragmentPagerAdapter;
import com.qz.video.base.BaseActivity;
import com.qz.video.fragment.version_new.CategoryVideoListFragment;
import com.qz.video.utils.ToastUtils2;
import com.rockingzoo.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryVideoListActivity extends BaseActivity {
    private View statusBarView;
    private RecyclerView topicsRecycler;
    private View backButton;
    private View topicsLayout;
    private VideoCategoryAdapter categoryAdapter;
    protected List<TopicEntity> topics;
    private ViewPager videoPager;
    private List<Fragment> fragments;
    private CommonFragmentPagerAdapter pagerAdapter;
    private List<String> titles;
    private TextView titleView;
    private SoftHandler<BaseActivity> refreshHandler;
    private long topicId;
    private String topicTitle;
    /**
     * Index of the current page, set by page changes and by selectCurrentTopic; updateFragments
     * reopens the pager at it.
     */
    private int selectedIndex = 0;
    private int topicLive;

    private void init() {
        topics = new ArrayList<>();
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        topicsRecycler.setLayoutManager(llm);

        categoryAdapter = new VideoCategoryAdapter(this, 11, topicId);
        categoryAdapter.replaceItems(topics);
        categoryAdapter.setOnItemClickListener(new CommonBaseRvAdapter.ItemBinder<TopicEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, TopicEntity item, int position) {
                // setCurrentItem fires onPageSelected when the page actually changes, which also
                // restarts the refresh timer.
                categoryAdapter.setCategoryId(item.getId());
                categoryAdapter.notifyDataSetChanged();
                topicId = item.getId();
                videoPager.setCurrentItem(position);


            }
        });


        topicsRecycler.setAdapter(categoryAdapter);

        videoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedIndex = position;
                // Assumes position indexes this.topics, which holds while the pages come from that
                // list through updateFragments.
                categoryAdapter.setCategoryId(topics.get(position).getId());
                categoryAdapter.notifyDataSetChanged();
                topicsRecycler.smoothScrollToPosition(selectedIndex);
                scheduleRefresh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Removing the pending message first keeps at most one refresh queued, so each call pushes the
     * next refresh 60 s out; a page change at 30 s moves it from 60 s to 90 s. The null check
     * makes this a no-op after onDestroy.
     */
    private  void scheduleRefresh(){
        if (refreshHandler != null) {
            refreshHandler.removeMessages(1);
            refreshHandler.sendEmptyMessageDelayed(1, 60000);
        }
    }

    private void bindViews() {
        statusBarView = findViewById(R.id.view_status_bar);
        titleView = findViewById(R.id.catagory_title);
        setStatusHeight(statusBarView);
        topicsLayout = findViewById(R.id.ll_topics_layout);
        backButton = findViewById(R.id.layout_video_category_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topicsRecycler = findViewById(R.id.rcv_topics_category);
        videoPager = findViewById(R.id.vp_category_video);
    }

    private void updateFragments() {
        // With no usable topics the old pages stay and only a toast is shown.
        if (topics == null || topics.size() == 0) {
            ToastUtils2.show(activity, R.string.msg_server_exception_retry);
            return;
        }
        fragments.clear();
        titles.clear();
        for (int i = 0; i < topics.size(); i++) {
            TopicEntity topic = topics.get(i);
            CategoryVideoListFragment fragment = CategoryVideoListFragment.newInstance(String.valueOf(topic.getId()), topicLive);
            fragments.add(fragment);
            titles.add(topic.getTitle());
        }

        // Every load makes fresh fragments and a new adapter, and the pager reopens at the
        // selectedIndex chosen by selectCurrentTopic.
        pagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setData(titles, fragments);
        videoPager.setAdapter(pagerAdapter);
        videoPager.setCurrentItem(selectedIndex);
    }

    private void selectCurrentTopic() {
        // If topicId is not in the list, selectedIndex keeps its previous value, which is 0 on the
        // first load.
        for (int i = 0; i < topics.size(); i++) {
            if (topicId == topics.get(i).getId()) {
                selectedIndex = i;
                break;
            }
        }

        topicsRecycler.smoothScrollToPosition(selectedIndex);
        // The scroll is repeated on a later message-loop pass so it also applies after the
        // recycler lays out the data just given to it.
        topicsRecycler.post(new Runnable() {
            @Override
            public void run() {
                topicsRecycler.smoothScrollToPosition(selectedIndex);
            }
        });
    }

    private void onTopicsLoaded(List<TopicEntity> topics) {
        // On a null or empty response the tabs are hidden and topicId becomes 0, but the old list
        // is kept and handed to the adapter again.
        if (topics == null || topics.size() <= 0) {
            topicsLayout.setVisibility(View.INVISIBLE);
            topicId = 0;
        } else {
            topicsLayout.setVisibility(View.VISIBLE);

            this.topics.clear();
            // 过滤僵尸数据
            for (TopicEntity topic : topics) {
                // Entries with an id of 0 or below are dropped. Example: with topicId -1 from the
                // intent and ids 0, 7 and 9, ids 7 and 9 are kept, topicId becomes 7 and
                // selectedIndex 0.
                if (topic.getId() > 0) {
                    this.topics.add(topic);
                }
            }

            // If every entry was filtered out, topicId keeps its value and updateFragments then
            // shows the error toast.
            if (topicId <= 0 && this.topics.size()>0) {
                topicId = this.topics.get(0).getId();
            }

        }
        categoryAdapter.replaceItems(this.topics);
        categoryAdapter.notifyDataSetChanged();
        selectCurrentTopic();
    }


    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            if (!this.isFinishing()) {
                // The bounds check covers a timer that fires before any pages exist, while
                // fragments is still empty.
                int selectId = videoPager.getCurrentItem();
                if (selectId < fragments.size()) {
                    Fragment fragment = fragments.get(selectId);
                    if (fragment instanceof CategoryVideoListFragment) {
                        ((CategoryVideoListFragment) fragment).loadData();
                    }
                }
                // Rescheduling here repeats the refresh every 60 s until the activity is
                // finishing.
                scheduleRefresh();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catogory_video_list);
        setStatusBarTransparentLight();
        // -1 means no topic was passed, and onTopicsLoaded then picks the first valid topic.
        topicId = getIntent().getLongExtra("extra_topic_id", -1);
        topicLive = getIntent().getIntExtra("extra_topic_live", 0);
        refreshHandler = new SoftHandler<>(this);
        topicTitle = getIntent().getStringExtra("extra_topic_title");
        // Views must be bound before init, which configures topicsRecycler and videoPager. init
        // must run before loadTopics, whose callback uses the adapter and the lists.
        bindViews();
        init();
        loadTopics(false);
        BuriedPointCache.instance.recordClickPoint(20);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the handler makes scheduleRefresh a no-op for any callback that arrives after
        // destruction.
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler = null;
        }
    }

    protected void loadTopics(boolean refresh) {
        // The first refresh is queued 60 s after the request is sent, whether or not the request
        // succeeds.
        scheduleRefresh();
        TopicRepository.INSTANCE.getTopicList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<List<TopicEntity>,Object>() {
               @Override
               public void onSuccess(List<TopicEntity> body){
                   // onTopicsLoaded must run first, since updateFragments reads the filtered
                   // topics and the selectedIndex it sets.
                   if (!isFinishing() && body != null) {
                       onTopicsLoaded(body);
                       updateFragments();
                   }
               }

               @Override
               public void onOtherError(@NonNull Throwable e) {
                   // Failures only show a toast; the current pages and the refresh timer stay as
                   // they are.
                   if (!isFinishing()) {
                       ToastUtils2.show(activity, R.string.msg_server_exception_retry);
                   }
               }

               @Override
               public void onFail(@Nullable FailResponse<Object> failResponse) {
                   if (!isFinishing()) {
                       ToastUtils2.show(activity, R.string.msg_server_exception_retry);
                   }
               }
           }
        );

    }
}
