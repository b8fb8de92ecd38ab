/*
 * Binds the tag row layout: nine child views, five TextViews and four ImageViews, under a
 * LinearLayout root. inflate builds the layout detached, attaches it when asked and hands the root
 * to bind. bind builds the binding, then verifies that each of the nine IDs resolves and throws if
 * one does not.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rockingzoo.R;

/** Binding for user_level_tag_view (the row of level tags in UserLevelTagView). */
public final class UserLevelTagViewBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView userLevelNewTv;
  @NonNull public final ImageView userAnchorLevelNewIv;
  @NonNull public final ImageView userBadgerLevelNewIv;
  @NonNull public final TextView userConstellationNewTv;
  @NonNull public final ImageView userNobleLevelNewIv;
  @NonNull public final TextView officialCertLevelNameTwo;
  @NonNull public final TextView tvUserUnionName;
  @NonNull public final ImageView userWealthLevelNewIv;
  @NonNull public final TextView userGenderTv;

  /**
   * The root comes in twice: once typed as LinearLayout for getRoot, and once as the View to
   * search. bind passes the same view for both.
   */
  private UserLevelTagViewBinding(@NonNull LinearLayout rootView, @NonNull View v) {
    this.rootView = rootView;
    this.userLevelNewTv = v.findViewById(R.id.user_level_new_tv);
    this.userAnchorLevelNewIv = v.findViewById(R.id.user_anchor_level_new_iv);
    this.userBadgerLevelNewIv = v.findViewById(R.id.user_badger_level_new_iv);
    this.userConstellationNewTv = v.findViewById(R.id.user_constellation_new_tv);
    this.userNobleLevelNewIv = v.findViewById(R.id.user_noble_level_new_iv);
    this.officialCertLevelNameTwo = v.findViewById(R.id.official_cert_level_name_two);
    this.tvUserUnionName = v.findViewById(R.id.tv_user_union_name);
    this.userWealthLevelNewIv = v.findViewById(R.id.user_wealth_level_new_iv);
    this.userGenderTv = v.findViewById(R.id.user_gender_tv);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLevelTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_level_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLevelTagViewBinding bind(@NonNull View rootView) {
    // The binding is built first, so its fields may hold null for a moment. In that case the loop
    // below throws before the binding is returned.
    UserLevelTagViewBinding binding = new UserLevelTagViewBinding((LinearLayout) rootView, rootView);
    int[] ids = {R.id.user_level_new_tv, R.id.user_anchor_level_new_iv, R.id.user_badger_level_new_iv,
        R.id.user_constellation_new_tv, R.id.user_noble_level_new_iv, R.id.official_cert_level_name_two,
        R.id.tv_user_union_name, R.id.user_wealth_level_new_iv, R.id.user_gender_tv};
    for (int id : ids) {
      if (rootView.findViewById(id) == null) {
        // getResourceName turns the numeric ID into its package:type/name string. A missing gender
        // view, for example, is reported by the name user_gender_tv.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
      }
    }
    return binding;
  }
}
