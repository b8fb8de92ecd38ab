/*
 * Assigns each of BaseMainFragment's bound fields the view with the matching id under the given
 * root, and routes clicks on the search and publish views to onClickView through debouncing
 * listeners. unbind reverses this by nulling the fragment's fields and detaching both listeners; a
 * second call throws because target is already cleared.
 */
package com.qz.video.fragment.version_new;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvedor.module.livestudio.view.TouchEventView;
import com.qz.video.view_new.SpecialLiveView;
import com.rockingzoo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BaseMainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that marks the bindings as cleared.
   */
  private BaseMainFragment target;

  /**
   * Kept only so unbind can remove the click listener from the search view.
   */
  private View searchView;

  private View publishView;

  @UiThread
  public BaseMainFragment_ViewBinding(final BaseMainFragment target, View source) {
    this.target = target;

    View view;
    // Utils throws if the view is missing or has the wrong type, using the quoted description in
    // the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.person_pager, "field 'mViewPager'", ViewPager2.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mMagicIndicatorLive = Utils.findRequiredViewAsType(source, R.id.magic_indicator_live, "field 'mMagicIndicatorLive'", MagicIndicator.class);
    target.mHomePageTitleBkgRl = Utils.findRequiredView(source, R.id.home_page_title_bkg_rl, "field 'mHomePageTitleBkgRl'");
    target.layoutSpecialLive = Utils.findRequiredViewAsType(source, R.id.layout_special_live, "field 'layoutSpecialLive'", SpecialLiveView.class);
    target.mMagicLayout = Utils.findRequiredView(source, R.id.magic_indicator_layout, "field 'mMagicLayout'");
    // One lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.search_view, "field 'mSearchView' and method 'onClickView'");
    target.mSearchView = Utils.castView(view, R.id.search_view, "field 'mSearchView'", AppCompatImageView.class);
    searchView = view;
    // The debouncing listener drops a click that arrives while an earlier click from any debounced
    // view is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.notice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'notice'", AppCompatImageView.class);
    target.home_page_head = Utils.findRequiredView(source, R.id.home_page_head, "field 'home_page_head'");
    target.line_rank = Utils.findRequiredView(source, R.id.line_rank, "field 'line_rank'");
    target.ivBgTop = Utils.findRequiredViewAsType(source, R.id.iv_bg_top, "field 'ivBgTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_publish, "field 'ivPublish' and method 'onClickView'");
    target.ivPublish = Utils.castView(view, R.id.iv_publish, "field 'ivPublish'", ImageView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.touchEventView = Utils.findRequiredViewAsType(source, R.id.touch_view, "field 'touchEventView'", TouchEventView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMainFragment target = this.target;
    // Guards against a second unbind, which would otherwise fail later on the already nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mMagicIndicator = null;
    target.mMagicIndicatorLive = null;
    target.mHomePageTitleBkgRl = null;
    target.layoutSpecialLive = null;
    target.mMagicLayout = null;
    target.mSearchView = null;
    target.notice = null;
    target.home_page_head = null;
    target.line_rank = null;
    target.ivBgTop = null;
    target.ivPublish = null;
    target.touchEventView = null;

    // Listeners are removed so the views no longer hold a reference back to the fragment.
    searchView.setOnClickListener(null);
    searchView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
