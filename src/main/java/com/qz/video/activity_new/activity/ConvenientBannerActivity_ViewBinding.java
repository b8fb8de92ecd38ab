/*
 * Wires ConvenientBannerActivity's view fields and its click handling to an inflated view tree.
 * The constructor looks up each required view under source and stores it directly into the
 * activity's fields. It then attaches one debouncing listener per id in CLICK_IDS, and each
 * listener forwards to the activity's onViewClick. unbind can succeed only once: it drops the
 * target reference and detaches those listeners. A second call throws.
 */
package com.qz.video.activity_new.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.rockingzoo.R;

/** ButterKnife binder of ConvenientBannerActivity: its @BindView fields and the @OnClick views (onViewClick). */
public class ConvenientBannerActivity_ViewBinding implements Unbinder {
  /**
   * Ids whose views send clicks to onViewClick. clickViews is sized from this array and filled in
   * the same order, so adding an id here both registers its listener and lets unbind detach it
   * later.
   */
  private static final int[] CLICK_IDS = {R.id.tv_trend_like, R.id.tv_trend_comment, R.id.close_iv};

  private ConvenientBannerActivity target;
  private final View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  @SuppressWarnings("unchecked")
  public ConvenientBannerActivity_ViewBinding(final ConvenientBannerActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is not under source or the view is not of the given
    // class. The quoted text names the field in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.picture_banner, "field 'banner'", ConvenientBanner.class);
    target.iv_user_logo = Utils.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'iv_user_logo'", ImageView.class);
    // tv_trend_comment and tv_trend_like also appear in CLICK_IDS, so tvComment and tvLikes get
    // both a field binding and an onViewClick listener.
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_trend_comment, "field 'tvComment'", AppCompatTextView.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tv_trend_like, "field 'tvLikes'", AppCompatTextView.class);
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.currentNum, "field 'currentNum'", AppCompatTextView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.tv_time_top = Utils.findRequiredViewAsType(source, R.id.tv_time_top, "field 'tv_time_top'", TextView.class);
    target.tv_mood_desc = Utils.findRequiredViewAsType(source, R.id.tv_mood_desc, "field 'tv_mood_desc'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", AppCompatTextView.class);
    target.user_is_realy = Utils.findRequiredViewAsType(source, R.id.user_is_realy, "field 'user_is_realy'", ImageView.class);
    target.cs_layout = Utils.findRequiredViewAsType(source, R.id.cs_layout, "field 'cs_layout'", ConstraintLayout.class);
    target.rl_button = Utils.findRequiredViewAsType(source, R.id.rl_button, "field 'rl_button'", RelativeLayout.class);
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // Each clickable view is looked up again by id rather than taken from the fields, so
      // close_iv needs no field of its own.
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClick'");
      // DebouncingOnClickListener ignores a repeat click made before the main loop re-enables
      // clicks, so a fast double tap reaches onViewClick once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // The clicked view is passed through so onViewClick can tell the three ids apart.
          target.onViewClick(clickedView);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    // Only the listeners and the target reference are cleared here. The view fields set in the
    // constructor keep their values.
    for (View v : clickViews) v.setOnClickListener(null);
  }
}
