/*
 * Connects a ReplyAdapterItem.ViewHolder to the views of one reply row. The constructor looks up
 * each id in the source view and assigns it to the matching field, and unbind later drops those
 * references. The holder's own constructor starts this through ButterKnife.bind.
 */
package com.qz.video.activity_new.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qz.video.view.CircleImageView;
import com.rockingzoo.R;

public class ReplyAdapterItem$ViewHolder_ViewBinding implements Unbinder {
  private ReplyAdapterItem.ViewHolder target;

  @UiThread
  public ReplyAdapterItem$ViewHolder_ViewBinding(ReplyAdapterItem.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the row or its view has another
    // class, so a layout change that drops or retypes one of these views fails here.
    target.ivUserLogo = Utils.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'ivUserLogo'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_reply, "field 'tvTime'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_comment, "field 'tvContent'", AppCompatTextView.class);
    target.trend_author = Utils.findRequiredViewAsType(source, R.id.trend_author, "field 'trend_author'", TextView.class);
    target.reply_layout = Utils.findRequiredViewAsType(source, R.id.reply_layout, "field 'reply_layout'", LinearLayout.class);
    target.author_delete = Utils.findRequiredViewAsType(source, R.id.author_delete, "field 'author_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyAdapterItem.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind call find null and throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserLogo = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.trend_author = null;
    target.reply_layout = null;
    target.author_delete = null;
  }
}
