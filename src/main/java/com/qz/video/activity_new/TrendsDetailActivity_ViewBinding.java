/*
 * Binds TrendsDetailActivity's view fields from an inflated layout and routes taps on seven views
 * to its onViewClick. The constructor assigns every field and attaches a debouncing listener to
 * each view in CLICK_IDS. unbind clears the binder's target and detaches those listeners, while
 * the activity's fields keep their views.
 */
package com.qz.video.activity_new;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qz.video.view.CircleImageView;
import com.qz.video.view_new.media2.IjkVideoView;
import com.rockingzoo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/** ButterKnife binder of TrendsDetailActivity: its @BindView fields and the @OnClick views (onViewClick). */
public class TrendsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Six of these views are also bound as fields; iv_common_back is only clickable.
   */
  private static final int[] CLICK_IDS = {R.id.iv_common_back, R.id.iv_user_logo, R.id.tv_follow_state, R.id.tv_likes,
      R.id.bottom_rl, R.id.tv_develop, R.id.tv_reply};

  private TrendsDetailActivity target;
  /**
   * Slot i holds the view found for CLICK_IDS[i], so unbind can remove exactly the listeners set
   * here.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public TrendsDetailActivity_ViewBinding(final TrendsDetailActivity target, View source) {
    this.target = target;
    // Each lookup throws if the id is missing under source or the view has another class, naming
    // the quoted field, so a layout without one of these views fails as soon as the screen binds.
    target.bottom_rl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottom_rl'", RelativeLayout.class);
    target.flImage = Utils.findRequiredViewAsType(source, R.id.fl_image, "field 'flImage'", FrameLayout.class);
    target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.ijk_player, "field 'ijkVideoView'", IjkVideoView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", AppCompatImageView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", AppCompatImageView.class);
    target.ivUserLogo = Utils.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'ivUserLogo'", CircleImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", AppCompatImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRefreshView'", SwipeRecyclerView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.soloStatus = Utils.findRequiredViewAsType(source, R.id.solo_status, "field 'soloStatus'", AppCompatImageView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    target.tvDevelop = Utils.findRequiredViewAsType(source, R.id.tv_develop, "field 'tvDevelop'", AppCompatTextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow_state, "field 'tvFollow'", AppCompatTextView.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tvLikes'", AppCompatTextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvUserGender = Utils.findRequiredViewAsType(source, R.id.user_gender_tv, "field 'tvUserGender'", AppCompatTextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", AppCompatTextView.class);
    target.userInLiving = Utils.findRequiredViewAsType(source, R.id.user_in_living, "field 'userInLiving'", AppCompatImageView.class);
    // Taps pass through DebouncingOnClickListener, which ignores further taps until a reset posted
    // on the main thread after the first one has run, so a double tap reaches onViewClick once.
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
  public void unbind() {
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    // Removing the listeners ends the references that the views' anonymous listeners hold to the
    // activity.
    for (View v : clickViews) v.setOnClickListener(null);
  }
}
