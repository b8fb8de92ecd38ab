/*
 * Binds the sv_video_item layout, a CardView root that holds one ImageView and four TextViews.
 * Both inflate overloads lead to bind. bind checks each child id in turn and either returns a
 * binding with all five fields set or throws an exception naming the first id that is absent.
 */
package com.obtavo.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.resources.video.IdRes;
import app.resources.video.LayoutRes;

public final class SvVideoItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView payFlag;

  @NonNull
  public final TextView payMuch;

  @NonNull
  public final TextView praise;

  private SvVideoItemBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull TextView name, @NonNull TextView payFlag, @NonNull TextView payMuch,
      @NonNull TextView praise) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.payFlag = payFlag;
    this.payMuch = payMuch;
    this.praise = praise;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SvVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params; attaching is done below,
    // so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(LayoutRes.sv_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvVideoItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks with id still set to that lookup's id. For example, if pay_flag and
    // praise are both missing, the message names pay_flag, because it is checked first.
    missingId: {
      id = IdRes.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = IdRes.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = IdRes.pay_flag;
      TextView payFlag = rootView.findViewById(id);
      if (payFlag == null) {
        break missingId;
      }

      id = IdRes.pay_much;
      TextView payMuch = rootView.findViewById(id);
      if (payMuch == null) {
        break missingId;
      }

      id = IdRes.praise;
      TextView praise = rootView.findViewById(id);
      if (praise == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a CardView; any other root fails with a
      // ClassCastException.
      return new SvVideoItemBinding((CardView) rootView, image, name, payFlag, payMuch, praise);
    }
    // Turns the numeric id into its resource name so the exception reports which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
