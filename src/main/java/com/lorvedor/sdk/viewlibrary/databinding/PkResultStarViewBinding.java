/*
 * Gives typed access to the views of the LayoutIds.pk_result_star_view layout. Either inflate
 * method inflates that layout and hands its root to bind, which looks up thirty required views by
 * id and then builds the holder or throws if any view is absent. The fields come in seven sets:
 * each ConstraintLayout typeN from type1 to type6 is followed by N image views, and type0 is
 * followed by one image view plus the text view type0Info. Every field is final and is set only by
 * the private constructor, so a binding never changes after bind returns.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lib.res.view.ids.ViewIds;
import lib.res.view.ids.LayoutIds;

/**
 * Holder for the found views; instances come only from bind, so holding one means all thirty
 * lookups succeeded.
 */
public final class PkResultStarViewBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it, and the whole tree was
   * searched from it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found with findViewById anywhere under the root, so these fields say nothing about which view
   * nests in which; only the ids matter.
   */
  @NonNull
  public final ConstraintLayout type0;

  @NonNull
  public final AppCompatImageView type00;

  /**
   * The only text view in this binding; every other non-layout field is an image view.
   */
  @NonNull
  public final AppCompatTextView type0Info;

  @NonNull
  public final ConstraintLayout type1;

  @NonNull
  public final AppCompatImageView type11;

  @NonNull
  public final ConstraintLayout type2;

  @NonNull
  public final AppCompatImageView type21;

  @NonNull
  public final AppCompatImageView type22;

  @NonNull
  public final ConstraintLayout type3;

  @NonNull
  public final AppCompatImageView type31;

  @NonNull
  public final AppCompatImageView type32;

  @NonNull
  public final AppCompatImageView type33;

  @NonNull
  public final ConstraintLayout type4;

  @NonNull
  public final AppCompatImageView type41;

  @NonNull
  public final AppCompatImageView type42;

  @NonNull
  public final AppCompatImageView type43;

  @NonNull
  public final AppCompatImageView type44;

  @NonNull
  public final ConstraintLayout type5;

  @NonNull
  public final AppCompatImageView type51;

  @NonNull
  public final AppCompatImageView type52;

  @NonNull
  public final AppCompatImageView type53;

  @NonNull
  public final AppCompatImageView type54;

  @NonNull
  public final AppCompatImageView type55;

  /**
   * Largest set: type6 is followed by six image views, type61 to type66, each looked up on its own
   * in bind.
   */
  @NonNull
  public final ConstraintLayout type6;

  @NonNull
  public final AppCompatImageView type61;

  @NonNull
  public final AppCompatImageView type62;

  @NonNull
  public final AppCompatImageView type63;

  @NonNull
  public final AppCompatImageView type64;

  @NonNull
  public final AppCompatImageView type65;

  @NonNull
  public final AppCompatImageView type66;

  /**
   * Private so that bind is the only way in. The argument order must match the call in bind, and
   * many parameters share a type, so swapping two of them would still compile and bind the wrong
   * views.
   */
  private PkResultStarViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout type0,
      @NonNull AppCompatImageView type00, @NonNull AppCompatTextView type0Info,
      @NonNull ConstraintLayout type1, @NonNull AppCompatImageView type11,
      @NonNull ConstraintLayout type2, @NonNull AppCompatImageView type21,
      @NonNull AppCompatImageView type22, @NonNull ConstraintLayout type3,
      @NonNull AppCompatImageView type31, @NonNull AppCompatImageView type32,
      @NonNull AppCompatImageView type33, @NonNull ConstraintLayout type4,
      @NonNull AppCompatImageView type41, @NonNull AppCompatImageView type42,
      @NonNull AppCompatImageView type43, @NonNull AppCompatImageView type44,
      @NonNull ConstraintLayout type5, @NonNull AppCompatImageView type51,
      @NonNull AppCompatImageView type52, @NonNull AppCompatImageView type53,
      @NonNull AppCompatImageView type54, @NonNull AppCompatImageView type55,
      @NonNull ConstraintLayout type6, @NonNull AppCompatImageView type61,
      @NonNull AppCompatImageView type62, @NonNull AppCompatImageView type63,
      @NonNull AppCompatImageView type64, @NonNull AppCompatImageView type65,
      @NonNull AppCompatImageView type66) {
    this.rootView = rootView;
    this.type0 = type0;
    this.type00 = type00;
    this.type0Info = type0Info;
    this.type1 = type1;
    this.type11 = type11;
    this.type2 = type2;
    this.type21 = type21;
    this.type22 = type22;
    this.type3 = type3;
    this.type31 = type31;
    this.type32 = type32;
    this.type33 = type33;
    this.type4 = type4;
    this.type41 = type41;
    this.type42 = type42;
    this.type43 = type43;
    this.type44 = type44;
    this.type5 = type5;
    this.type51 = type51;
    this.type52 = type52;
    this.type53 = type53;
    this.type54 = type54;
    this.type55 = type55;
    this.type6 = type6;
    this.type61 = type61;
    this.type62 = type62;
    this.type63 = type63;
    this.type64 = type64;
    this.type65 = type65;
    this.type66 = type66;
  }

  /**
   * Returns the same ConstraintLayout that bind received, held in the rootView field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no layout parameters for the root are generated from a parent;
   * use the three-argument form when a parent is known.
   */
  @NonNull
  public static PkResultStarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because parent.addView is called on it
   * directly; when false, parent only supplies layout parameters during inflation.
   */
  @NonNull
  public static PkResultStarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is what
    // bind needs; attaching, if asked for, is done by hand right after.
    View root = inflater.inflate(LayoutIds.pk_result_star_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required id in a fixed order and stops at the first one that findViewById cannot
   * find under rootView. For example, if type_3_2 is absent, the views up to type31 are found, id
   * is left at ViewIds.type_3_2, and that resource's name ends up in the exception.
   */
  @NonNull
  public static PkResultStarViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the view
    // that was missing.
    int id;
    // Every break jumps past the block to the throw below; the only normal exit is the return at
    // the end of the block.
    missingId: {
      id = ViewIds.type_0;
      ConstraintLayout type0 = rootView.findViewById(id);
      if (type0 == null) {
        break missingId;
      }

      id = ViewIds.type_0_0;
      AppCompatImageView type00 = rootView.findViewById(id);
      if (type00 == null) {
        break missingId;
      }

      id = ViewIds.type_0_info;
      AppCompatTextView type0Info = rootView.findViewById(id);
      if (type0Info == null) {
        break missingId;
      }

      id = ViewIds.type_1;
      ConstraintLayout type1 = rootView.findViewById(id);
      if (type1 == null) {
        break missingId;
      }

      id = ViewIds.type_1_1;
      AppCompatImageView type11 = rootView.findViewById(id);
      if (type11 == null) {
        break missingId;
      }

      id = ViewIds.type_2;
      ConstraintLayout type2 = rootView.findViewById(id);
      if (type2 == null) {
        break missingId;
      }

      id = ViewIds.type_2_1;
      AppCompatImageView type21 = rootView.findViewById(id);
      if (type21 == null) {
        break missingId;
      }

      id = ViewIds.type_2_2;
      AppCompatImageView type22 = rootView.findViewById(id);
      if (type22 == null) {
        break missingId;
      }

      id = ViewIds.type_3;
      ConstraintLayout type3 = rootView.findViewById(id);
      if (type3 == null) {
        break missingId;
      }

      id = ViewIds.type_3_1;
      AppCompatImageView type31 = rootView.findViewById(id);
      if (type31 == null) {
        break missingId;
      }

      id = ViewIds.type_3_2;
      AppCompatImageView type32 = rootView.findViewById(id);
      if (type32 == null) {
        break missingId;
      }

      id = ViewIds.type_3_3;
      AppCompatImageView type33 = rootView.findViewById(id);
      if (type33 == null) {
        break missingId;
      }

      id = ViewIds.type_4;
      ConstraintLayout type4 = rootView.findViewById(id);
      if (type4 == null) {
        break missingId;
      }

      id = ViewIds.type_4_1;
      AppCompatImageView type41 = rootView.findViewById(id);
      if (type41 == null) {
        break missingId;
      }

      id = ViewIds.type_4_2;
      AppCompatImageView type42 = rootView.findViewById(id);
      if (type42 == null) {
        break missingId;
      }

      id = ViewIds.type_4_3;
      AppCompatImageView type43 = rootView.findViewById(id);
      if (type43 == null) {
        break missingId;
      }

      id = ViewIds.type_4_4;
      AppCompatImageView type44 = rootView.findViewById(id);
      if (type44 == null) {
        break missingId;
      }

      id = ViewIds.type_5;
      ConstraintLayout type5 = rootView.findViewById(id);
      if (type5 == null) {
        break missingId;
      }

      id = ViewIds.type_5_1;
      AppCompatImageView type51 = rootView.findViewById(id);
      if (type51 == null) {
        break missingId;
      }

      id = ViewIds.type_5_2;
      AppCompatImageView type52 = rootView.findViewById(id);
      if (type52 == null) {
        break missingId;
      }

      id = ViewIds.type_5_3;
      AppCompatImageView type53 = rootView.findViewById(id);
      if (type53 == null) {
        break missingId;
      }

      id = ViewIds.type_5_4;
      AppCompatImageView type54 = rootView.findViewById(id);
      if (type54 == null) {
        break missingId;
      }

      id = ViewIds.type_5_5;
      AppCompatImageView type55 = rootView.findViewById(id);
      if (type55 == null) {
        break missingId;
      }

      id = ViewIds.type_6;
      ConstraintLayout type6 = rootView.findViewById(id);
      if (type6 == null) {
        break missingId;
      }

      id = ViewIds.type_6_1;
      AppCompatImageView type61 = rootView.findViewById(id);
      if (type61 == null) {
        break missingId;
      }

      id = ViewIds.type_6_2;
      AppCompatImageView type62 = rootView.findViewById(id);
      if (type62 == null) {
        break missingId;
      }

      id = ViewIds.type_6_3;
      AppCompatImageView type63 = rootView.findViewById(id);
      if (type63 == null) {
        break missingId;
      }

      id = ViewIds.type_6_4;
      AppCompatImageView type64 = rootView.findViewById(id);
      if (type64 == null) {
        break missingId;
      }

      id = ViewIds.type_6_5;
      AppCompatImageView type65 = rootView.findViewById(id);
      if (type65 == null) {
        break missingId;
      }

      id = ViewIds.type_6_6;
      AppCompatImageView type66 = rootView.findViewById(id);
      if (type66 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all thirty lookups, so a root of
      // another type fails with ClassCastException instead of the missing-view exception.
      return new PkResultStarViewBinding((ConstraintLayout) rootView, type0, type00, type0Info,
          type1, type11, type2, type21, type22, type3, type31, type32, type33, type4, type41, type42,
          type43, type44, type5, type51, type52, type53, type54, type55, type6, type61, type62, type63,
          type64, type65, type66);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
