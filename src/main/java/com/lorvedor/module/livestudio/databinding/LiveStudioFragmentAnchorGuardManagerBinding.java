/*
 * Binds live_studio_fragment_anchor_guard_manager, a ConstraintLayout root with a back icon, a
 * RadioGroup, guard and manager RadioButtons, and a FrameLayout container. inflate creates the
 * tree and delegates to bind, which wraps it in the private constructor that resolves every child
 * by id once.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;

/** View binding of live_studio_fragment_anchor_guard_manager. */
public final class LiveStudioFragmentAnchorGuardManagerBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView icPlayerBack;
  @NonNull public final RadioGroup radioButton;
  @NonNull public final RadioButton guard;
  @NonNull public final RadioButton manager;
  @NonNull public final FrameLayout fragmentLayout;

  private LiveStudioFragmentAnchorGuardManagerBinding(@NonNull View root) {
    // A root that isn't a ConstraintLayout throws ClassCastException here, before the lookups;
    // missing ids leave their fields null.
    this.rootView = (ConstraintLayout) root;
    this.icPlayerBack = root.findViewById(LiveStudioIds.ic_player_back);
    this.radioButton = root.findViewById(LiveStudioIds.radio_button);
    this.guard = root.findViewById(LiveStudioIds.guard);
    this.manager = root.findViewById(LiveStudioIds.manager);
    this.fragmentLayout = root.findViewById(LiveStudioIds.fragment_layout);
  }

  @Override @NonNull public ConstraintLayout getRoot() { return rootView; }

  @NonNull
  public static LiveStudioFragmentAnchorGuardManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(LiveStudioLayouts.live_studio_fragment_anchor_guard_manager, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Detached inflation with no parent.
   */
  @NonNull public static LiveStudioFragmentAnchorGuardManagerBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  /**
   * Use when the tree already exists, e.g. a view inflated by other code; the root must be a
   * ConstraintLayout.
   */
  @NonNull public static LiveStudioFragmentAnchorGuardManagerBinding bind(@NonNull View rootView) { return new LiveStudioFragmentAnchorGuardManagerBinding(rootView); }
}
