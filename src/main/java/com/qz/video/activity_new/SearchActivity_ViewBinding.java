/*
 * Binds SearchActivity's view fields from an inflated layout and routes taps on seven views to its
 * onViewClick. The constructor looks up each id under source and assigns the field. unbind
 * reverses that by nulling the fields and removing the click listeners. The binder holds target
 * until unbind, which may run only once.
 */
package com.qz.video.activity_new;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import com.qz.video.view.flowlayout.TagFlowLayout;
import com.qz.video.view_new.EmptyLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rockingzoo.R;

/** ButterKnife binder of SearchActivity: its @BindView fields and the @OnClick views (onViewClick). */
public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * The views whose taps go to onViewClick; several of them are also bound as fields, so the same
   * view is looked up twice.
   */
  private static final int[] CLICK_IDS = {R.id.iv_back, R.id.iv_search_clean, R.id.tv_search_btn, R.id.iv_clear_his,
      R.id.tv_search_user_more, R.id.tv_search_live_more, R.id.tv_search_video_more};

  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private SearchActivity target;
  /**
   * Parallel to CLICK_IDS: slot i holds the view for CLICK_IDS[i] so unbind can remove its
   * listener, and sizing it from CLICK_IDS.length keeps both arrays the same length.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class,
    // and the quoted field name appears in the message, so a layout change that drops or retypes a
    // view fails here rather than later.
    target.mSpaceStatus = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mSpaceStatus'", Space.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.activity_search_layout, "field 'rootLayout'", View.class);
    target.searchBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_search_et_layout, "field 'searchBarLayout'", View.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backBtn'", AppCompatImageView.class);
    target.searchBtnTV = Utils.findRequiredViewAsType(source, R.id.tv_search_btn, "field 'searchBtnTV'", AppCompatTextView.class);
    target.mLlSearchTags = Utils.findRequiredViewAsType(source, R.id.ll_history_label, "field 'mLlSearchTags'", LinearLayout.class);
    target.mTflHot = Utils.findRequiredViewAsType(source, R.id.tfl_hot, "field 'mTflHot'", TagFlowLayout.class);
    target.mTflHistory = Utils.findRequiredViewAsType(source, R.id.tfl_history, "field 'mTflHistory'", TagFlowLayout.class);
    target.mTvHisText = Utils.findRequiredViewAsType(source, R.id.fl_his_text, "field 'mTvHisText'", FrameLayout.class);
    target.mTvHostText = Utils.findRequiredViewAsType(source, R.id.tv_hot_text, "field 'mTvHostText'", TextView.class);
    target.mLlSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'mLlSearchResult'", LinearLayout.class);
    target.userLabel = Utils.findRequiredViewAsType(source, R.id.search_result_layout_user, "field 'userLabel'", AppCompatTextView.class);
    target.liveLabel = Utils.findRequiredViewAsType(source, R.id.search_result_layout_live, "field 'liveLabel'", AppCompatTextView.class);
    target.videoLabel = Utils.findRequiredViewAsType(source, R.id.search_result_layout_recode, "field 'videoLabel'", AppCompatTextView.class);
    target.userMore = Utils.findRequiredViewAsType(source, R.id.tv_search_user_more, "field 'userMore'", AppCompatTextView.class);
    target.liveMore = Utils.findRequiredViewAsType(source, R.id.tv_search_live_more, "field 'liveMore'", AppCompatTextView.class);
    target.videoMore = Utils.findRequiredViewAsType(source, R.id.tv_search_video_more, "field 'videoMore'", AppCompatTextView.class);
    target.mFlUserMore = Utils.findRequiredViewAsType(source, R.id.fl_user_more, "field 'mFlUserMore'", FrameLayout.class);
    target.mFlLiveMore = Utils.findRequiredViewAsType(source, R.id.fl_live_more, "field 'mFlLiveMore'", FrameLayout.class);
    target.mFlVideoMore = Utils.findRequiredViewAsType(source, R.id.fl_video_more, "field 'mFlVideoMore'", FrameLayout.class);
    target.mRvUserList = Utils.findRequiredViewAsType(source, R.id.rv_user_list, "field 'mRvUserList'", RecyclerView.class);
    target.mRvLiveList = Utils.findRequiredViewAsType(source, R.id.rv_live_list, "field 'mRvLiveList'", RecyclerView.class);
    target.mRvVideoList = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'mRvVideoList'", RecyclerView.class);
    target.mIvSearchClean = Utils.findRequiredViewAsType(source, R.id.iv_search_clean, "field 'mIvSearchClean'", ImageView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'mEtContent'", EditText.class);
    target.mTvhistory = Utils.findRequiredViewAsType(source, R.id.tv_history_search, "field 'mTvhistory'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    // Every tap goes through a DebouncingOnClickListener, which ignores further taps until a reset
    // posted on the main thread has run, so a quick double tap calls onViewClick once; clickedView
    // lets onViewClick tell the views apart by id.
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClick'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClick(clickedView);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared first, so a second unbind finds null and throws
    // instead of running again.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views of a layout that is going away.
    target.mSpaceStatus = null;
    target.rootLayout = null;
    target.searchBarLayout = null;
    target.backBtn = null;
    target.searchBtnTV = null;
    target.mLlSearchTags = null;
    target.mTflHot = null;
    target.mTflHistory = null;
    target.mTvHisText = null;
    target.mTvHostText = null;
    target.mLlSearchResult = null;
    target.userLabel = null;
    target.liveLabel = null;
    target.videoLabel = null;
    target.userMore = null;
    target.liveMore = null;
    target.videoMore = null;
    target.mFlUserMore = null;
    target.mFlLiveMore = null;
    target.mFlVideoMore = null;
    target.mRvUserList = null;
    target.mRvLiveList = null;
    target.mRvVideoList = null;
    target.mIvSearchClean = null;
    target.mEtContent = null;
    target.mTvhistory = null;
    target.mEmptyLayout = null;
    // Removing the listeners breaks the reference that each view holds to the target through its
    // anonymous listener.
    for (View v : clickViews) v.setOnClickListener(null);
  }
}
