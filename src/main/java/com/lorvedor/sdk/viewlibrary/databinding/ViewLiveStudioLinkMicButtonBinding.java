/*
 * Binds the LayoutIds.view_live_studio_link_mic_button layout, whose views are inflated straight
 * into a parent supplied by the caller, and that parent then serves as the binding's root. inflate
 * attaches the layout to parent and runs bind on parent, which finds nine required views by id and
 * either builds the binding or throws with the missing id's name. No inflate method works without
 * a parent, and the root is kept as a plain View with no cast, so any view type can be bound.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.FuroImageButton;
import com.google.android.material.imageview.ShapeableImageView;

import lib.res.view.ids.ViewIds;
import lib.res.view.ids.LayoutIds;

import java.util.Objects;

public final class ViewLiveStudioLinkMicButtonBinding implements ViewBinding {
  /**
   * The parent given to inflate or the view given to bind, stored as a View with no cast.
   */
  @NonNull
  private final View rootView;

  /**
   * findViewById casts its result to the field's type, so a view with this id but of another class
   * fails in bind with ClassCastException.
   */
  @NonNull
  public final FuroImageButton fibLinkMic;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivClickCloseMic;

  @NonNull
  public final AppCompatImageView ivLinking;

  @NonNull
  public final ConstraintLayout layoutMicContainer;

  @NonNull
  public final AppCompatTextView tvMicLinkHint;

  @NonNull
  public final AppCompatTextView tvMicSomeoneApplying;

  @NonNull
  public final AppCompatTextView tvWaiting;

  @NonNull
  public final AppCompatTextView tvWaitingCount;

  private ViewLiveStudioLinkMicButtonBinding(@NonNull View rootView,
      @NonNull FuroImageButton fibLinkMic, @NonNull ShapeableImageView ivAvatar,
      @NonNull AppCompatImageView ivClickCloseMic, @NonNull AppCompatImageView ivLinking,
      @NonNull ConstraintLayout layoutMicContainer, @NonNull AppCompatTextView tvMicLinkHint,
      @NonNull AppCompatTextView tvMicSomeoneApplying, @NonNull AppCompatTextView tvWaiting,
      @NonNull AppCompatTextView tvWaitingCount) {
    this.rootView = rootView;
    this.fibLinkMic = fibLinkMic;
    this.ivAvatar = ivAvatar;
    this.ivClickCloseMic = ivClickCloseMic;
    this.ivLinking = ivLinking;
    this.layoutMicContainer = layoutMicContainer;
    this.tvMicLinkHint = tvMicLinkHint;
    this.tvMicSomeoneApplying = tvMicSomeoneApplying;
    this.tvWaiting = tvWaiting;
    this.tvWaitingCount = tvWaitingCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required: requireNonNull throws NullPointerException with the message parent before
   * anything is inflated.
   */
  @NonNull
  public static ViewLiveStudioLinkMicButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent; its return value is dropped
    // because bind runs on parent instead.
    inflater.inflate(LayoutIds.view_live_studio_link_mic_button, parent);
    // bind searches all of parent, so if parent already holds views with these ids, for example
    // from an earlier call, findViewById may return those instead of the new ones.
    return bind(parent);
  }

  /**
   * Unlike the other bindings here, nothing is cast, so rootView can be any View; the lookups
   * alone decide whether binding succeeds.
   */
  @NonNull
  public static ViewLiveStudioLinkMicButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.fib_link_mic;
      FuroImageButton fibLinkMic = rootView.findViewById(id);
      if (fibLinkMic == null) {
        break missingId;
      }

      id = ViewIds.iv_avatar;
      ShapeableImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.iv_click_close_mic;
      AppCompatImageView ivClickCloseMic = rootView.findViewById(id);
      if (ivClickCloseMic == null) {
        break missingId;
      }

      id = ViewIds.iv_linking;
      AppCompatImageView ivLinking = rootView.findViewById(id);
      if (ivLinking == null) {
        break missingId;
      }

      id = ViewIds.layout_mic_container;
      ConstraintLayout layoutMicContainer = rootView.findViewById(id);
      if (layoutMicContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_mic_link_hint;
      AppCompatTextView tvMicLinkHint = rootView.findViewById(id);
      if (tvMicLinkHint == null) {
        break missingId;
      }

      id = ViewIds.tv_mic_someone_applying;
      AppCompatTextView tvMicSomeoneApplying = rootView.findViewById(id);
      if (tvMicSomeoneApplying == null) {
        break missingId;
      }

      id = ViewIds.tv_waiting;
      AppCompatTextView tvWaiting = rootView.findViewById(id);
      if (tvWaiting == null) {
        break missingId;
      }

      id = ViewIds.tv_waiting_count;
      AppCompatTextView tvWaitingCount = rootView.findViewById(id);
      if (tvWaitingCount == null) {
        break missingId;
      }

      // Built only after all nine views are found, so no field can be null.
      return new ViewLiveStudioLinkMicButtonBinding(rootView, fibLinkMic, ivAvatar, ivClickCloseMic,
          ivLinking, layoutMicContainer, tvMicLinkHint, tvMicSomeoneApplying, tvWaiting,
          tvWaitingCount);
    }
    // After a break, id holds the missing view's id, and its resource name is put in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
