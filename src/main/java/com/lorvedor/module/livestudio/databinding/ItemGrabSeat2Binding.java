/*
 * Binds item_grab_seat2, a FrameLayout holding two AppCompatImageViews for the seat head and its
 * frame. inflate creates the tree and calls bind, which checks each required child before the
 * private constructor runs, so a built binding never holds a null view.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;

/** View binding of the <code>item_grab_seat2.xml</code> layout. */
public final class ItemGrabSeat2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView itemGrabSeatHead;

  @NonNull
  public final AppCompatImageView itemGrabSeatHeadFrame;

  private ItemGrabSeat2Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView itemGrabSeatHead,
      @NonNull AppCompatImageView itemGrabSeatHeadFrame) {
    this.rootView = rootView;
    this.itemGrabSeatHead = itemGrabSeatHead;
    this.itemGrabSeatHeadFrame = itemGrabSeatHeadFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrabSeat2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrabSeat2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LiveStudioLayouts.item_grab_seat2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrabSeat2Binding bind(@NonNull View rootView) {
    // Holds the id last tried, so the exception after the labeled block can name the view that
    // failed.
    int id;
    // Breaking out of this block skips the return and falls through to the throw.
    missingId: {
      id = LiveStudioIds.item_grab_seat_head;
      AppCompatImageView itemGrabSeatHead = rootView.findViewById(id);
      if (itemGrabSeatHead == null) {
        break missingId;
      }

      id = LiveStudioIds.item_grab_seat_head_frame;
      AppCompatImageView itemGrabSeatHeadFrame = rootView.findViewById(id);
      // Example: if the head is found but the frame is not, id already equals
      // item_grab_seat_head_frame, so the message names that id.
      if (itemGrabSeatHeadFrame == null) {
        break missingId;
      }

      return new ItemGrabSeat2Binding((FrameLayout) rootView, itemGrabSeatHead, itemGrabSeatHeadFrame);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
