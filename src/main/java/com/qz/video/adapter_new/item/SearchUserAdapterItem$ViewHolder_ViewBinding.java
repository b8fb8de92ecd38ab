/*
 * Connects a SearchUserAdapterItem.ViewHolder to a search result row. The constructor finds seven
 * views by id and reads one color resource through the row's context, and unbind clears the view
 * fields. The color is read once, when the binding is made.
 */
package com.qz.video.adapter_new.item;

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

public class SearchUserAdapterItem$ViewHolder_ViewBinding implements Unbinder {
  private SearchUserAdapterItem.ViewHolder target;

  @UiThread
  public SearchUserAdapterItem$ViewHolder_ViewBinding(SearchUserAdapterItem.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field, e.g. 'ivUserPhoto', when the id
    // is missing from source or the view is of another type.
    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.beat_view, "field 'ivUserPhoto'", BeatHeaderView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tvUserSex'", TextView.class);
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    target.tvUserSign = Utils.findRequiredViewAsType(source, R.id.tv_user_sign, "field 'tvUserSign'", TextView.class);
    target.tvUserDistance = Utils.findRequiredViewAsType(source, R.id.tv_user_distance, "field 'tvUserDistance'", TextView.class);
    target.ivUserAttention = Utils.findRequiredViewAsType(source, R.id.iv_user_attention, "field 'ivUserAttention'", AppCompatCheckedTextView.class);
    Context context = source.getContext();
    // ContextCompat.getColor gives a plain int; as a primitive, it is left as is by unbind.
    target.color = ContextCompat.getColor(context, R.color.notice_subcribe_text_color_selector_footheels);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserAdapterItem.ViewHolder target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserPhoto = null;
    target.tvUserName = null;
    target.tvUserSex = null;
    target.tvUserLevel = null;
    target.tvUserSign = null;
    target.tvUserDistance = null;
    target.ivUserAttention = null;
  }
}
