/*
 * Binds BindAccountActivity's fields and clicks to its views. The one-argument constructor uses
 * the window's decor view as the lookup root. The two-argument constructor stores each required
 * view into the target's fields, then attaches a debouncing listener to each of six ids that
 * forwards to onViewClick. unbind can succeed only once: it nulls every bound field, detaches the
 * listeners and drops the array. A second call throws.
 */
package com.qz.video.activity_new.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rockingzoo.R;

/** ButterKnife binder of BindAccountActivity (its @BindView fields and @OnClick targets). */
public class BindAccountActivity_ViewBinding implements Unbinder {
  private BindAccountActivity target;
  private View[] clickViews;

  @UiThread
  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    // The lookup only finds views that are already inflated, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is absent or the view is not the given class. The
    // quoted text names the field in that error.
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'commonTitle'", AppCompatTextView.class);
    // Plain findRequiredView is used where the field is typed View, so no class check is made.
    target.mViewWeibo = Utils.findRequiredView(source, R.id.rl_view_weibo, "field 'mViewWeibo'");
    target.bindWB = Utils.findRequiredViewAsType(source, R.id.bind_weibo_tv, "field 'bindWB'", TextView.class);
    target.bindWX = Utils.findRequiredViewAsType(source, R.id.bind_weixin_tv, "field 'bindWX'", TextView.class);
    target.mViewWechat = Utils.findRequiredView(source, R.id.rl_view_wechat, "field 'mViewWechat'");
    target.mViewWechatLine = Utils.findRequiredView(source, R.id.view_line_wechat, "field 'mViewWechatLine'");
    target.bindPhone = Utils.findRequiredViewAsType(source, R.id.bind_phone_tv, "field 'bindPhone'", TextView.class);
    target.phoneBind = Utils.findRequiredViewAsType(source, R.id.bind_phone_number_tv, "field 'phoneBind'", TextView.class);
    target.bindQQ = Utils.findRequiredViewAsType(source, R.id.bind_qq_tv, "field 'bindQQ'", TextView.class);
    target.mViewQQ = Utils.findRequiredView(source, R.id.rl_view_qq, "field 'mViewQQ'");
    target.mViewQQLine = Utils.findRequiredView(source, R.id.view_line_qq, "field 'mViewQQLine'");
    // tvManageAccountList is bound to tv_report, which is also one of the click ids below.
    target.tvManageAccountList = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tvManageAccountList'", TextView.class);
    target.tvBind = Utils.findRequiredView(source, R.id.tvBind, "field 'tvBind'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Apart from iv_common_back, which is bound only for clicks, each of these ids is also
    // field-bound above. All of them forward to onViewClick.
    int[] ids = {R.id.iv_common_back, R.id.bind_qq_tv, R.id.bind_weibo_tv, R.id.bind_weixin_tv, R.id.bind_phone_tv, R.id.tv_report};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      View view = Utils.findRequiredView(source, ids[i], "method 'onViewClick'");
      clickViews[i] = view;
      // The debouncing listener ignores a repeat click made before the main loop re-enables
      // clicks.
      view.setOnClickListener(new DebouncingOnClickListener() {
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
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    BindAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.commonTitle = null;
    target.mViewWeibo = null;
    target.bindWB = null;
    target.bindWX = null;
    target.mViewWechat = null;
    target.mViewWechatLine = null;
    target.bindPhone = null;
    target.phoneBind = null;
    target.bindQQ = null;
    target.mViewQQ = null;
    target.mViewQQLine = null;
    target.tvManageAccountList = null;
    target.tvBind = null;
    target.recyclerView = null;
    // Detaching the listeners breaks the link from the views back to the target through the
    // anonymous listeners.
    for (View v : clickViews) v.setOnClickListener(null);
    clickViews = null;
  }
}
