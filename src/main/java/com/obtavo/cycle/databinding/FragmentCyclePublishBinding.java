/*
 * Binds the post form: a text field with its counter and tips, an image grid, video and cover
 * pickers with their delete icons, and the cycle, price and user rows, each paired with its own
 * delete icon. The two inflate overloads and bind all end in the private constructor, which
 * resolves each child of the ConstraintLayout root by id once. Callers then drive the form through
 * these fields, and getRoot returns the root to place on screen.
 */
package com.obtavo.cycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obtavo.cycle.R;

/** Views of fragment_cycle_publish (the post form). */
public final class FragmentCyclePublishBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final EditText etContent;
  /**
   * groupVideo is a ConstraintLayout Group: setting its visibility changes every view it
   * references together. While the group is applied, it overrides those views' own visibility.
   */
  @NonNull public final Group groupVideo;
  @NonNull public final ImageView ivCover;
  @NonNull public final ImageView ivCoverDelete;
  @NonNull public final ImageView ivDelete;
  @NonNull public final ImageView ivDeletePrice;
  @NonNull public final ImageView ivDeleteUser;
  @NonNull public final ImageView ivVideo;
  @NonNull public final ImageView ivVideoDelete;
  @NonNull public final LinearLayout llCover;
  @NonNull public final LinearLayout llCycle;
  @NonNull public final LinearLayout llCyclePrice;
  @NonNull public final LinearLayout llCycleUser;
  @NonNull public final LinearLayout llVideo;
  @NonNull public final RecyclerView rvImage;
  @NonNull public final TextView tvChoose;
  @NonNull public final TextView tvChoosePrice;
  @NonNull public final TextView tvChooseUser;
  @NonNull public final TextView tvCycle;
  @NonNull public final TextView tvCyclePrice;
  @NonNull public final TextView tvCycleUser;
  @NonNull public final TextView tvTextNumber;
  @NonNull public final TextView tvTips;
  @NonNull public final TextView tvVideoTips;

  /**
   * Lookup order does not matter, because each call is independent and searches the whole tree
   * from the root.
   */
  private FragmentCyclePublishBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.etContent = rootView.findViewById(R.id.et_content);
    this.groupVideo = rootView.findViewById(R.id.group_video);
    this.ivCover = rootView.findViewById(R.id.iv_cover);
    this.ivCoverDelete = rootView.findViewById(R.id.iv_cover_delete);
    this.ivDelete = rootView.findViewById(R.id.iv_delete);
    this.ivDeletePrice = rootView.findViewById(R.id.iv_delete_price);
    this.ivDeleteUser = rootView.findViewById(R.id.iv_delete_user);
    this.ivVideo = rootView.findViewById(R.id.iv_video);
    this.ivVideoDelete = rootView.findViewById(R.id.iv_video_delete);
    this.llCover = rootView.findViewById(R.id.ll_cover);
    this.llCycle = rootView.findViewById(R.id.ll_cycle);
    this.llCyclePrice = rootView.findViewById(R.id.ll_cycle_price);
    this.llCycleUser = rootView.findViewById(R.id.ll_cycle_user);
    this.llVideo = rootView.findViewById(R.id.ll_video);
    this.rvImage = rootView.findViewById(R.id.rv_image);
    this.tvChoose = rootView.findViewById(R.id.tv_choose);
    this.tvChoosePrice = rootView.findViewById(R.id.tv_choose_price);
    this.tvChooseUser = rootView.findViewById(R.id.tv_choose_user);
    this.tvCycle = rootView.findViewById(R.id.tv_cycle);
    this.tvCyclePrice = rootView.findViewById(R.id.tv_cycle_price);
    this.tvCycleUser = rootView.findViewById(R.id.tv_cycle_user);
    this.tvTextNumber = rootView.findViewById(R.id.tv_text_number);
    this.tvTips = rootView.findViewById(R.id.tv_tips);
    this.tvVideoTips = rootView.findViewById(R.id.tv_video_tips);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCyclePublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes yield no
    // LayoutParams. Whoever later adds the root supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCyclePublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false for the inflater, and attaching is done by addView afterwards.
    // As a result the inflater returns the root itself rather than the parent, and that root is
    // what gets bound.
    View root = inflater.inflate(R.layout.fragment_cycle_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCyclePublishBinding bind(@NonNull View rootView) {
    // bind only casts and looks up, so it can wrap an already inflated fragment_cycle_publish
    // root. Any other root type throws ClassCastException.
    return new FragmentCyclePublishBinding((ConstraintLayout) rootView);
  }
}
