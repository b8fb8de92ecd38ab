/*
 * Wires LanguageActivity's views and clicks. The constructor looks up the title, the complete
 * button and the list by id in the source view and stores them in the activity's fields. It also
 * sends clicks on the complete and back views to onViewClick through debouncing listeners. unbind
 * undoes this by clearing those fields and listeners, and can succeed only once.
 */
package com.qz.video.activity_new;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rockingzoo.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  private View viewTitleFun;

  private View viewCommonBack;

  @UiThread
  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the mTvFunc field and the click listener, and the view is also kept
    // in viewTitleFun so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_title_fun, "field 'mTvFunc' and method 'onViewClick'");
    target.mTvFunc = Utils.castView(view, R.id.tv_title_fun, "field 'mTvFunc'", TextView.class);
    viewTitleFun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    viewCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageActivity target = this.target;
    // A second unbind throws rather than doing nothing; target is nulled right after the check so
    // that holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvFunc = null;
    target.mRvList = null;

    // The listeners hold a reference to the activity, so they are removed along with the stored
    // views.
    viewTitleFun.setOnClickListener(null);
    viewTitleFun = null;
    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
  }
}
