/*
 * Connects a NearByPeopleAdapterItem.ViewHolder to the views of one row. The constructor finds six
 * views by id and stores them in the holder's fields, and unbind nulls them. The target reference
 * is dropped on the first unbind.
 */
package com.qz.video.adapter_new.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rockingzoo.R;

public class NearByPeopleAdapterItem$ViewHolder_ViewBinding implements Unbinder {
  private NearByPeopleAdapterItem.ViewHolder target;

  @UiThread
  public NearByPeopleAdapterItem$ViewHolder_ViewBinding(NearByPeopleAdapterItem.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field, e.g. 'iv_thumb', when the id is
    // missing from source or the view is of another type.
    target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'iv_thumb'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvNick'", AppCompatTextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", AppCompatTextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_user_distance, "field 'tvDistance'", AppCompatTextView.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_private_chat, "field 'ivChat'", AppCompatImageView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.people_layout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearByPeopleAdapterItem.ViewHolder target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_thumb = null;
    target.tvNick = null;
    target.tvGender = null;
    target.tvDistance = null;
    target.ivChat = null;
    target.itemLayout = null;
  }
}
