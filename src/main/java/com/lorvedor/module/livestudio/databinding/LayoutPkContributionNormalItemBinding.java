/*
 * Binds the layout_pk_contribution_normal_item tree: a ConstraintLayout root containing a head
 * image, three user label icons, a level text, and three text views for coin number, name and
 * rank. inflate builds the tree and delegates to bind. bind casts the root, then looks up the
 * eight children in declaration order. It either returns a binding holding all of them or throws
 * NullPointerException naming the first missing ID. The root is reachable both through getRoot()
 * and through the public clRoot field, and every field is final.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;

/**
 * @noinspection rawtypes, unchecked
 */
public final class LayoutPkContributionNormalItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same ConstraintLayout object as rootView, exposed as a public field; bind obtains it by
   * casting the root, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivHead;

  /**
   * The three label icons are separate views with separate IDs, and bind requires all three. A
   * layout that drops one fails binding even if the other two are present.
   */
  @NonNull
  public final AppCompatImageView ivUserLabelIcon1;

  @NonNull
  public final AppCompatImageView ivUserLabelIcon2;

  @NonNull
  public final AppCompatImageView ivUserLabelIcon3;

  @NonNull
  public final AppCompatTextView shLevel;

  @NonNull
  public final AppCompatTextView tvContributeCoinNumber;

  @NonNull
  public final AppCompatTextView tvContributionName;

  @NonNull
  public final AppCompatTextView tvContributionRank;

  private LayoutPkContributionNormalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView ivHead,
      @NonNull AppCompatImageView ivUserLabelIcon1, @NonNull AppCompatImageView ivUserLabelIcon2,
      @NonNull AppCompatImageView ivUserLabelIcon3, @NonNull AppCompatTextView shLevel,
      @NonNull AppCompatTextView tvContributeCoinNumber,
      @NonNull AppCompatTextView tvContributionName,
      @NonNull AppCompatTextView tvContributionRank) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivHead = ivHead;
    this.ivUserLabelIcon1 = ivUserLabelIcon1;
    this.ivUserLabelIcon2 = ivUserLabelIcon2;
    this.ivUserLabelIcon3 = ivUserLabelIcon3;
    this.shLevel = shLevel;
    this.tvContributeCoinNumber = tvContributeCoinNumber;
    this.tvContributionName = tvContributionName;
    this.tvContributionRank = tvContributionRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkContributionNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkContributionNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind sees this layout's ConstraintLayout root; attaching with inflate's
    // own flag would return the parent instead. When attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(LiveStudioLayouts.layout_pk_contribution_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkContributionNormalItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Be certain before you do anything similar!
    int id;
    missingId: {
      // The cast comes before id is first assigned, so a root of the wrong type fails here with
      // ClassCastException before any child lookup. No break can occur until id has been set on
      // the next step.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The lookups run in this fixed order, and each updates id first. The earliest missing view
      // therefore decides the message: if sh_level and tv_contribution_rank are both absent, the
      // exception names sh_level.
      id = LiveStudioIds.iv_head;
      AppCompatImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = LiveStudioIds.iv_user_label_icon_1;
      AppCompatImageView ivUserLabelIcon1 = rootView.findViewById(id);
      if (ivUserLabelIcon1 == null) {
        break missingId;
      }

      id = LiveStudioIds.iv_user_label_icon_2;
      AppCompatImageView ivUserLabelIcon2 = rootView.findViewById(id);
      if (ivUserLabelIcon2 == null) {
        break missingId;
      }

      id = LiveStudioIds.iv_user_label_icon_3;
      AppCompatImageView ivUserLabelIcon3 = rootView.findViewById(id);
      if (ivUserLabelIcon3 == null) {
        break missingId;
      }

      id = LiveStudioIds.sh_level;
      AppCompatTextView shLevel = rootView.findViewById(id);
      if (shLevel == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_contribute_coin_number;
      AppCompatTextView tvContributeCoinNumber = rootView.findViewById(id);
      if (tvContributeCoinNumber == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_contribution_name;
      AppCompatTextView tvContributionName = rootView.findViewById(id);
      if (tvContributionName == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_contribution_rank;
      AppCompatTextView tvContributionRank = rootView.findViewById(id);
      if (tvContributionRank == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The root is cast again for the
      // rootView field, so rootView and clRoot hold the same object.
      return new LayoutPkContributionNormalItemBinding((ConstraintLayout) rootView, clRoot, ivHead,
          ivUserLabelIcon1, ivUserLabelIcon2, ivUserLabelIcon3, shLevel, tvContributeCoinNumber,
          tvContributionName, tvContributionRank);
    }
    // id still holds the ID of the lookup that failed. getResourceName expands it into the
    // package:type/entry form used in the message, and throws Resources.NotFoundException if the
    // ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
