/*
 * Connects a NearByLiveAdapterItem.ViewHolder to the views of one row. The constructor looks up
 * six views by id and assigns them to the holder's fields, and unbind sets those fields back to
 * null. The binding keeps its target only until unbind runs.
 */
package com.qz.video.adapter_new.item;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rockingzoo.R;

public class NearByLiveAdapterItem$ViewHolder_ViewBinding implements Unbinder {
  private NearByLiveAdapterItem.ViewHolder target;

  @UiThread
  public NearByLiveAdapterItem$ViewHolder_ViewBinding(NearByLiveAdapterItem.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field, e.g. 'iv_thumb', when the id is
    // missing from source or the view is of another type.
    target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.item_video_thumb, "field 'iv_thumb'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvNick'", AppCompatTextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_user_distance, "field 'tvDistance'", AppCompatTextView.class);
    target.ivGuan = Utils.findRequiredViewAsType(source, R.id.user_guan, "field 'ivGuan'", AppCompatImageView.class);
    target.tvWatch = Utils.findRequiredViewAsType(source, R.id.tv_watch_count, "field 'tvWatch'", AppCompatTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.video_status_tv, "field 'tvStatus'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearByLiveAdapterItem.ViewHolder target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_thumb = null;
    target.tvNick = null;
    target.tvDistance = null;
    target.ivGuan = null;
    target.tvWatch = null;
    target.tvStatus = null;
  }
}
