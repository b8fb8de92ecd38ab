/*
 * Wraps fragment_message, a ConstraintLayout with a group of option icons, an unread marker, a
 * MagicIndicator, two title icons, a ViewPager2 and a nested info view. inflate does the
 * inflating, optional attaching and lookups, then passes the results to the private constructor.
 * The nested view is wrapped in its own LayoutMessageInfoViewBinding.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.rockingzoo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/** Binds the views of fragment_message (the message tab). */
public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, which applies visibility changes to every view it references.
   */
  @NonNull
  public final Group groupMessageOptionIcon;

  @NonNull
  public final View ivTabMessageUnread;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * A binding, not a view: reach the views inside msgInfoView through it.
   */
  @NonNull
  public final LayoutMessageInfoViewBinding msgInfoView;

  @NonNull
  public final ImageView titleClear;

  @NonNull
  public final ImageView titleMsg;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMessageBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupMessageOptionIcon,
      @NonNull View ivTabMessageUnread, @NonNull MagicIndicator magicIndicator,
      @NonNull LayoutMessageInfoViewBinding msgInfoView, @NonNull ImageView titleClear,
      @NonNull ImageView titleMsg, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.groupMessageOptionIcon = groupMessageOptionIcon;
    this.ivTabMessageUnread = ivTabMessageUnread;
    this.magicIndicator = magicIndicator;
    this.msgInfoView = msgInfoView;
    this.titleClear = titleClear;
    this.titleMsg = titleMsg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the root as the return value; parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    // Attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root must be a ConstraintLayout. The view with id msgInfoView is found first and then
    // bound by LayoutMessageInfoViewBinding.bind.
    return new FragmentMessageBinding((ConstraintLayout) root, root.findViewById(R.id.groupMessageOptionIcon),
        root.findViewById(R.id.ivTabMessageUnread), root.findViewById(R.id.magicIndicator),
        LayoutMessageInfoViewBinding.bind(root.findViewById(R.id.msgInfoView)),
        root.findViewById(R.id.titleClear), root.findViewById(R.id.titleMsg),
        root.findViewById(R.id.viewPager));
  }
}
