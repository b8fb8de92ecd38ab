/*
 * Binds vs_dialog_decorate_wheat to typed fields: a button, a circular head image, two arrow
 * images, a content container, a RecyclerView and four text views. inflate creates the tree,
 * optionally adds it to parent, then calls bind. bind finds each of ten IDs in turn and either
 * constructs the binding or throws NullPointerException naming the first absent ID. Callers that
 * already hold the inflated root can call bind directly and skip inflation.
 */
package com.qz.voiceroomsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res2.ResId;
import app.res2.ResLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VsDialogDecorateWheatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under btn_is_complete; like every field here, it is set once in the constructor and is
   * never null in a built instance.
   */
  @NonNull
  public final AppCompatButton btnIsComplete;

  @NonNull
  public final CircleImageView deracoreHead;

  @NonNull
  public final AppCompatTextView descTitle;

  @NonNull
  public final ImageView ivArrowLeft;

  @NonNull
  public final ImageView ivArrowRight;

  /**
   * A ConstraintLayout found by layout_content_container. It is held apart from rootView, which
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutContentContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvCoinNum;

  @NonNull
  public final AppCompatTextView tvDecorareDesc;

  @NonNull
  public final AppCompatTextView tvUnAcomplete;

  /**
   * Private; reached only from bind once every lookup has returned non-null.
   */
  private VsDialogDecorateWheatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnIsComplete, @NonNull CircleImageView deracoreHead,
      @NonNull AppCompatTextView descTitle, @NonNull ImageView ivArrowLeft,
      @NonNull ImageView ivArrowRight, @NonNull ConstraintLayout layoutContentContainer,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvCoinNum,
      @NonNull AppCompatTextView tvDecorareDesc, @NonNull AppCompatTextView tvUnAcomplete) {
    this.rootView = rootView;
    this.btnIsComplete = btnIsComplete;
    this.deracoreHead = deracoreHead;
    this.descTitle = descTitle;
    this.ivArrowLeft = ivArrowLeft;
    this.ivArrowRight = ivArrowRight;
    this.layoutContentContainer = layoutContentContainer;
    this.recyclerView = recyclerView;
    this.tvCoinNum = tvCoinNum;
    this.tvDecorareDesc = tvDecorareDesc;
    this.tvUnAcomplete = tvUnAcomplete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsDialogDecorateWheatBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsDialogDecorateWheatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent provides layout params; attach stays false so the returned view is
    // the root that bind needs.
    View root = inflater.inflate(ResLayout.vs_dialog_decorate_wheat, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsDialogDecorateWheatBinding bind(@NonNull View rootView) {
    // Updated before each findViewById so that, on a break, it names the view just looked up.
    int id;
    missingId: {
      // Ten lookups follow in this order. The exception reports only the first missing view, so
      // restoring one may reveal the next.
      id = ResId.btn_is_complete;
      AppCompatButton btnIsComplete = rootView.findViewById(id);
      if (btnIsComplete == null) {
        break missingId;
      }

      id = ResId.deracore_head;
      CircleImageView deracoreHead = rootView.findViewById(id);
      if (deracoreHead == null) {
        break missingId;
      }

      id = ResId.desc_title;
      AppCompatTextView descTitle = rootView.findViewById(id);
      if (descTitle == null) {
        break missingId;
      }

      id = ResId.iv_arrow_left;
      ImageView ivArrowLeft = rootView.findViewById(id);
      if (ivArrowLeft == null) {
        break missingId;
      }

      id = ResId.iv_arrow_right;
      ImageView ivArrowRight = rootView.findViewById(id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = ResId.layout_content_container;
      ConstraintLayout layoutContentContainer = rootView.findViewById(id);
      if (layoutContentContainer == null) {
        break missingId;
      }

      id = ResId.recycler_view;
      // Must be a RecyclerView. A view with this ID but of another class throws ClassCastException
      // here instead of taking the missing-ID path.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResId.tv_coin_num;
      AppCompatTextView tvCoinNum = rootView.findViewById(id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = ResId.tv_decorare_desc;
      AppCompatTextView tvDecorareDesc = rootView.findViewById(id);
      if (tvDecorareDesc == null) {
        break missingId;
      }

      id = ResId.tv_unAcomplete;
      AppCompatTextView tvUnAcomplete = rootView.findViewById(id);
      if (tvUnAcomplete == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a ConstraintLayout.
      return new VsDialogDecorateWheatBinding((ConstraintLayout) rootView, btnIsComplete,
          deracoreHead, descTitle, ivArrowLeft, ivArrowRight, layoutContentContainer, recyclerView,
          tvCoinNum, tvDecorareDesc, tvUnAcomplete);
    }
    // Resolves the recorded ID to its full name, such as package:id/tv_unAcomplete, for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
