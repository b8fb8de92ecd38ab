/*
 * Binds the attention fragment layout, whose root is a FrameLayout, to typed fields. inflate
 * builds the tree, attaches it to a parent only on request, and hands it to bind, which finds the
 * anchor name, attention text and head image by id. The root is stored both as rootView and as
 * rootLayout, and a missing child throws a NullPointerException naming its id.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;

public final class LiveStudioFragmentAttentionBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final TextView attentionText;

  @NonNull
  public final ImageView headImage;

  /**
   * The same object as the root, set from the cast root in bind.
   */
  @NonNull
  public final FrameLayout rootLayout;

  private LiveStudioFragmentAttentionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView anchorName, @NonNull TextView attentionText, @NonNull ImageView headImage,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.anchorName = anchorName;
    this.attentionText = attentionText;
    this.headImage = headImage;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioFragmentAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioFragmentAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(LiveStudioLayouts.live_studio_fragment_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioFragmentAttentionBinding bind(@NonNull View rootView) {
    int id;
    // Checked in order: anchor_name, attention_text, head_image; the first one missing is the one
    // reported.
    missingId: {
      id = LiveStudioIds.anchor_name;
      TextView anchorName = rootView.findViewById(id);
      if (anchorName == null) {
        break missingId;
      }

      id = LiveStudioIds.attention_text;
      TextView attentionText = rootView.findViewById(id);
      if (attentionText == null) {
        break missingId;
      }

      id = LiveStudioIds.head_image;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      // Not found by id: the root is cast, so a root that is not a FrameLayout throws
      // ClassCastException.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new LiveStudioFragmentAttentionBinding((FrameLayout) rootView, anchorName,
          attentionText, headImage, rootLayout);
    }
    // Reached only by a break; getResourceName turns the failed id into its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
