/*
 * Binds the view_gift layout: a LinearLayout root whose fourteen descendants with IDs, from tab
 * and pager widgets to a progress bar and several text views, are held as public final fields.
 * Callers get an instance through inflate, which loads the layout and delegates to bind, or by
 * calling bind directly on a root that is already inflated. bind resolves every ID from the root
 * in a fixed order and either returns a fully populated binding or throws, so no field is null on
 * a returned instance.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class generated from the <code>view_gift.xml</code> layout file.
 *
 * <p>It contains:
 * <ol>
 * <li>A reference to the root view it was inflated with.
 * <li>References to all views which have an ID.
 * </ol>
 */
@SuppressWarnings("ConstantConditions")
public final class ViewGiftBinding implements ViewBinding {
  /**
   * Private, so callers reach it through getRoot, which returns it typed as LinearLayout rather
   * than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnAllChoose;

  @NonNull
  public final ConstraintLayout clUserLevel;

  @NonNull
  public final LinearLayout llSingleSendGift;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CircleImageView toHead;

  @NonNull
  public final ConstraintLayout toLayout;

  @NonNull
  public final AppCompatTextView toNickname;

  @NonNull
  public final AppCompatTextView tvCurrentLevel;

  @NonNull
  public final AppCompatTextView tvSendDesc;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that instances come only from bind, after every view has been checked non-null.
   */
  private ViewGiftBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnAllChoose,
      @NonNull ConstraintLayout clUserLevel, @NonNull LinearLayout llSingleSendGift,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TabLayout tabLayout, @NonNull CircleImageView toHead,
      @NonNull ConstraintLayout toLayout, @NonNull AppCompatTextView toNickname,
      @NonNull AppCompatTextView tvCurrentLevel, @NonNull AppCompatTextView tvSendDesc,
      @NonNull AppCompatTextView tvText, @NonNull AppCompatTextView tvTip,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnAllChoose = btnAllChoose;
    this.clUserLevel = clUserLevel;
    this.llSingleSendGift = llSingleSendGift;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.toHead = toHead;
    this.toLayout = toLayout;
    this.toNickname = toNickname;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvSendDesc = tvSendDesc;
    this.tvText = tvText;
    this.tvTip = tvTip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root's layout params from the XML are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attachToRoot false builds the root's layout params from parent
    // but leaves adding it to the optional step below. attachToParent true with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(LiveStudioLayouts.view_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each lookup overwrites id before calling findViewById, so when a break leaves the block, id
    // names exactly the view that was missing. For example, if tab_layout and tv_tip are both
    // absent, the search stops at tab_layout and only that ID is reported; the lookups after it
    // never run.
    missingId: {
      id = LiveStudioIds.btn_all_choose;
      // findViewById searches rootView and its descendants. A view found under this ID but of
      // another class fails the assignment with ClassCastException instead of taking the
      // missing-ID path.
      AppCompatTextView btnAllChoose = rootView.findViewById(id);
      if (btnAllChoose == null) {
        break missingId;
      }

      id = LiveStudioIds.cl_user_level;
      ConstraintLayout clUserLevel = rootView.findViewById(id);
      if (clUserLevel == null) {
        break missingId;
      }

      id = LiveStudioIds.ll_single_send_gift;
      LinearLayout llSingleSendGift = rootView.findViewById(id);
      if (llSingleSendGift == null) {
        break missingId;
      }

      id = LiveStudioIds.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = LiveStudioIds.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = LiveStudioIds.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = LiveStudioIds.to_head;
      CircleImageView toHead = rootView.findViewById(id);
      if (toHead == null) {
        break missingId;
      }

      id = LiveStudioIds.to_layout;
      ConstraintLayout toLayout = rootView.findViewById(id);
      if (toLayout == null) {
        break missingId;
      }

      id = LiveStudioIds.to_nickname;
      AppCompatTextView toNickname = rootView.findViewById(id);
      if (toNickname == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_current_level;
      AppCompatTextView tvCurrentLevel = rootView.findViewById(id);
      if (tvCurrentLevel == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_send_desc;
      AppCompatTextView tvSendDesc = rootView.findViewById(id);
      if (tvSendDesc == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_text;
      AppCompatTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_tip;
      AppCompatTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = LiveStudioIds.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast requires the layout root to be
      // a LinearLayout.
      return new ViewGiftBinding((LinearLayout) rootView, btnAllChoose, clUserLevel, llSingleSendGift,
          progressBar, recyclerView, tabLayout, toHead, toLayout, toNickname, tvCurrentLevel,
          tvSendDesc, tvText, tvTip, viewPager);
    }
    // getResourceName returns the full package:type/entry form, and throws
    // Resources.NotFoundException if the ID has no name in the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
