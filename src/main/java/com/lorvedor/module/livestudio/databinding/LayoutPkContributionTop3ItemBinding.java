/*
 * Binds the layout_pk_contribution_top_3_item tree: a ConstraintLayout root with eleven required
 * children. These are a rank hint image, a shapeable head image, three role icons, a nested
 * container, a label row, level, coin and name texts, and an empty-contributor hint. inflate
 * creates the tree and passes its root to bind. bind looks up every child by ID in a fixed order
 * and builds the binding only when all eleven are found; otherwise it throws NullPointerException
 * naming the first missing ID. The root is cast, not looked up, so it needs no ID of its own.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * @noinspection rawtypes, unchecked
 */
public final class LayoutPkContributionTop3ItemBinding implements ViewBinding {
  /**
   * Root handed to bind, cast to ConstraintLayout; unlike some sibling bindings, it is not also
   * exposed as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivContributionRankNumHint;

  /**
   * Typed as the Material ShapeableImageView, so the view under iv_head_image must be that class
   * or a subclass. A plain ImageView there makes bind throw ClassCastException instead of the
   * missing-ID exception.
   */
  @NonNull
  public final ShapeableImageView ivHeadImage;

  @NonNull
  public final AppCompatImageView ivUserRoleIcon1;

  @NonNull
  public final AppCompatImageView ivUserRoleIcon2;

  @NonNull
  public final AppCompatImageView ivUserRoleIcon3;

  /**
   * A ConstraintLayout nested in the root ConstraintLayout. It is found by its own ID, whereas the
   * root is obtained by a cast.
   */
  @NonNull
  public final ConstraintLayout layoutUserContributionContainer;

  @NonNull
  public final LinearLayout llLabelLayout;

  @NonNull
  public final AppCompatTextView shLevel;

  @NonNull
  public final AppCompatTextView tvContributeCoinNumber;

  @NonNull
  public final AppCompatTextView tvContributionName;

  /**
   * Declared as TextView rather than AppCompatTextView, so any TextView subclass under this ID
   * satisfies the cast.
   */
  @NonNull
  public final TextView tvEmptyContributorHint;

  private LayoutPkContributionTop3ItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivContributionRankNumHint,
      @NonNull ShapeableImageView ivHeadImage, @NonNull AppCompatImageView ivUserRoleIcon1,
      @NonNull AppCompatImageView ivUserRoleIcon2, @NonNull AppCompatImageView ivUserRoleIcon3,
      @NonNull ConstraintLayout layoutUserContributionContainer, @NonNull LinearLayout llLabelLayout,
      @NonNull AppCompatTextView shLevel, @NonNull AppCompatTextView tvContributeCoinNumber,
      @NonNull AppCompatTextView tvContributionName,
      @NonNull TextView tvEmptyContributorHint) {
    this.rootView = rootView;
    this.ivContributionRankNumHint = ivContributionRankNumHint;
    this.ivHeadImage = ivHeadImage;
    this.ivUserRoleIcon1 = ivUserRoleIcon1;
    this.ivUserRoleIcon2 = ivUserRoleIcon2;
    this.ivUserRoleIcon3 = ivUserRoleIcon3;
    this.layoutUserContributionContainer = layoutUserContributionContainer;
    this.llLabelLayout = llLabelLayout;
    this.shLevel = shLevel;
    this.tvContributeCoinNumber = tvContributeCoinNumber;
    this.tvContributionName = tvContributionName;
    this.tvEmptyContributorHint = tvEmptyContributorHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkContributionTop3ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkContributionTop3ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so bind gets the layout's root rather than the parent that
    // inflate would return if attaching. addView is then called directly, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(LiveStudioLayouts.layout_pk_contribution_top_3_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkContributionTop3ItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Be certain before you do anything similar!
    int id;
    missingId: {
      // Each step stores its ID before the lookup, so a null result breaks out with id naming that
      // view. For example, if only tv_empty_contributor_hint is missing, ten checks pass and the
      // message names it.
      id = LiveStudioIds.iv_contribution_rank_num_hint;
      AppCompatImageView ivContributionRankNumHint = rootView.findViewById(id);
      if (ivContributionRankNumHint == null) {
        break missingId;
      }

      id = LiveStudioIds.iv_head_image;
      ShapeableImageView ivHeadImage = rootView.findViewById(id);
      if (ivHeadImage == null) {
        break missingId;
      }

      id = LiveStudioIds.iv_user_role_icon_1;
      AppCompatImageView ivUserRoleIcon1 = rootView.findViewById(id);
      if (ivUserRoleIcon1 == null) {
        break missingId;
      }

      id = LiveStudioIds.iv_user_role_icon_2;
      AppCompatImageView ivUserRoleIcon2 = rootView.findViewById(id);
      if (ivUserRoleIcon2 == null) {
        break missingId;
      }

      id = LiveStudioIds.iv_user_role_icon_3;
      AppCompatImageView ivUserRoleIcon3 = rootView.findViewById(id);
      if (ivUserRoleIcon3 == null) {
        break missingId;
      }

      // findViewById searches every descendant of rootView. Views placed inside this container are
      // therefore still found by the lookups on rootView, without going through the container.
      id = LiveStudioIds.layout_user_contribution_container;
      ConstraintLayout layoutUserContributionContainer = rootView.findViewById(id);
      if (layoutUserContributionContainer == null) {
        break missingId;
      }

      id = LiveStudioIds.ll_label_layout;
      LinearLayout llLabelLayout = rootView.findViewById(id);
      if (llLabelLayout == null) {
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

      id = LiveStudioIds.tv_empty_contributor_hint;
      TextView tvEmptyContributorHint = rootView.findViewById(id);
      if (tvEmptyContributorHint == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null. The cast here throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new LayoutPkContributionTop3ItemBinding((ConstraintLayout) rootView,
          ivContributionRankNumHint, ivHeadImage, ivUserRoleIcon1, ivUserRoleIcon2, ivUserRoleIcon3,
          layoutUserContributionContainer, llLabelLayout, shLevel, tvContributeCoinNumber,
          tvContributionName, tvEmptyContributorHint);
    }
    // Turns the numeric ID of the failed lookup into its resource name for the message.
    // getResourceName throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
