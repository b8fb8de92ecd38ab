/*
 * Holds typed references to the toolbar layout's root and its four child views. The inflate
 * overloads inflate the layout and pass it to bind, which checks each child id in turn and throws,
 * naming the first missing one. The root is taken as the toolbar itself rather than looked up, so
 * getRoot and the toolbar field return the same RelativeLayout.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qz.video.view.DrawableCenterTextView;
import com.rockingzoo.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class under hor_line satisfies bind.
   */
  @NonNull
  public final View horLine;

  /**
   * Same object as rootView; bind assigns it from the root without searching by id.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView toolbarCenter;

  @NonNull
  public final ImageView toolbarLeft;

  @NonNull
  public final DrawableCenterTextView toolbarRight;

  private ToolbarBinding(@NonNull RelativeLayout rootView, @NonNull View horLine,
      @NonNull RelativeLayout toolbar, @NonNull TextView toolbarCenter,
      @NonNull ImageView toolbarLeft, @NonNull DrawableCenterTextView toolbarRight) {
    this.rootView = rootView;
    this.horLine = horLine;
    this.toolbar = toolbar;
    this.toolbarCenter = toolbarCenter;
    this.toolbarLeft = toolbarLeft;
    this.toolbarRight = toolbarRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    missingId: {
      id = R.id.hor_line;
      View horLine = rootView.findViewById(id);
      if (horLine == null) {
        break missingId;
      }

      // No null check is needed here, since rootView is non-null. A root that is not a
      // RelativeLayout fails this cast with a ClassCastException before toolbar_center is checked.
      RelativeLayout toolbar = (RelativeLayout) rootView;

      id = R.id.toolbar_center;
      TextView toolbarCenter = rootView.findViewById(id);
      if (toolbarCenter == null) {
        break missingId;
      }

      id = R.id.toolbar_left;
      ImageView toolbarLeft = rootView.findViewById(id);
      if (toolbarLeft == null) {
        break missingId;
      }

      // Last lookup, so toolbar_right is reported only when hor_line, toolbar_center and
      // toolbar_left were all found.
      id = R.id.toolbar_right;
      DrawableCenterTextView toolbarRight = rootView.findViewById(id);
      if (toolbarRight == null) {
        break missingId;
      }

      return new ToolbarBinding((RelativeLayout) rootView, horLine, toolbar, toolbarCenter,
          toolbarLeft, toolbarRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
