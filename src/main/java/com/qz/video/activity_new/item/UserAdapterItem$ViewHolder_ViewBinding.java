/*
 * Connects a UserAdapterItem.ViewHolder to the views of one user row. The constructor assigns each
 * looked-up view to its field and resolves the color resource into the int field, and unbind later
 * drops the view references. The holder's constructor starts this through ButterKnife.bind.
 */
package com.qz.video.activity_new.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talteren.bridge.view.BeatHeaderView;
import com.rockingzoo.R;

public class UserAdapterItem$ViewHolder_ViewBinding implements Unbinder {
  private UserAdapterItem.ViewHolder target;

  @UiThread
  public UserAdapterItem$ViewHolder_ViewBinding(UserAdapterItem.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view has another class, so all seven views
    // must exist in the row layout.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.beat_view, "field 'headerView'", BeatHeaderView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tvUserSex'", TextView.class);
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    target.tvUserSign = Utils.findRequiredViewAsType(source, R.id.tv_user_sign, "field 'tvUserSign'", TextView.class);
    target.tvUserDistance = Utils.findRequiredViewAsType(source, R.id.tv_user_distance, "field 'tvUserDistance'", TextView.class);
    target.ivUserAttention = Utils.findRequiredViewAsType(source, R.id.iv_user_attention, "field 'ivUserAttention'", AppCompatCheckedTextView.class);
    Context context = source.getContext();
    // ContextCompat.getColor resolves against the row's context. For a color state list it returns
    // the list's default color.
    target.color = ContextCompat.getColor(context, R.color.notice_subcribe_text_color_selector_footheels);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAdapterItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw. color is a primitive and keeps its
    // value.
    this.target = null;

    target.headerView = null;
    target.tvUserName = null;
    target.tvUserSex = null;
    target.tvUserLevel = null;
    target.tvUserSign = null;
    target.tvUserDistance = null;
    target.ivUserAttention = null;
  }
}
