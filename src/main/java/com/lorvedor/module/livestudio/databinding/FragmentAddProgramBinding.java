/*
 * Binds the add-program fragment layout to typed view references. inflate loads the layout
 * resource, optionally attaches it to a parent, and hands the root to bind; bind can also be
 * called on a view that is already inflated. bind looks up each required child by id in a fixed
 * order and stops at the first null with a NullPointerException naming that id, so a holder is
 * built only when every field is non-null.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;

public final class FragmentAddProgramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnAdd;

  @NonNull
  public final AppCompatTextView btnAddOne;

  @NonNull
  public final AppCompatTextView btnCancelOne;

  @NonNull
  public final ConstraintLayout clConsole;

  @NonNull
  public final ConstraintLayout clConsoleOne;

  @NonNull
  public final AppCompatEditText etEditor;

  @NonNull
  public final AppCompatEditText etEditorOne;

  @NonNull
  public final FrameLayout kpSwitchFsPanelFrameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View viewClick;

  /**
   * Not found by id: bind fills it by casting the root itself, so it is the same instance as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  private FragmentAddProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnAdd, @NonNull AppCompatTextView btnAddOne,
      @NonNull AppCompatTextView btnCancelOne, @NonNull ConstraintLayout clConsole,
      @NonNull ConstraintLayout clConsoleOne, @NonNull AppCompatEditText etEditor,
      @NonNull AppCompatEditText etEditorOne, @NonNull FrameLayout kpSwitchFsPanelFrameLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTip, @NonNull View viewClick,
      @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAddOne = btnAddOne;
    this.btnCancelOne = btnCancelOne;
    this.clConsole = clConsole;
    this.clConsoleOne = clConsoleOne;
    this.etEditor = etEditor;
    this.etEditorOne = etEditorOne;
    this.kpSwitchFsPanelFrameLayout = kpSwitchFsPanelFrameLayout;
    this.recyclerView = recyclerView;
    this.tvTip = tvTip;
    this.viewClick = viewClick;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can still take layout params from it,
    // and attaching is done separately below; a true attachToParent needs a non-null parent, since
    // addView is called on it directly.
    View root = inflater.inflate(LiveStudioLayouts.fragment_add_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddProgramBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup being tried; after a break it still names the missing view for
    // the error message.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after it, while success returns
    // from inside, so the code after the block runs only when a view is missing.
    missingId: {
      id = LiveStudioIds.btn_add;
      // findViewById searches the root and its descendants and returns null when no view has the
      // id; the result is cast to the declared type, so a view of another type here throws
      // ClassCastException.
      AppCompatTextView btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = LiveStudioIds.btn_add_one;
      AppCompatTextView btnAddOne = rootView.findViewById(id);
      if (btnAddOne == null) {
        break missingId;
      }

      id = LiveStudioIds.btn_cancel_one;
      AppCompatTextView btnCancelOne = rootView.findViewById(id);
      if (btnCancelOne == null) {
        break missingId;
      }

      id = LiveStudioIds.cl_console;
      ConstraintLayout clConsole = rootView.findViewById(id);
      if (clConsole == null) {
        break missingId;
      }

      id = LiveStudioIds.cl_console_one;
      ConstraintLayout clConsoleOne = rootView.findViewById(id);
      if (clConsoleOne == null) {
        break missingId;
      }

      id = LiveStudioIds.et_editor;
      AppCompatEditText etEditor = rootView.findViewById(id);
      if (etEditor == null) {
        break missingId;
      }

      id = LiveStudioIds.et_editor_one;
      AppCompatEditText etEditorOne = rootView.findViewById(id);
      if (etEditorOne == null) {
        break missingId;
      }

      id = LiveStudioIds.kp_switch_fs_panel_frame_layout;
      FrameLayout kpSwitchFsPanelFrameLayout = rootView.findViewById(id);
      if (kpSwitchFsPanelFrameLayout == null) {
        break missingId;
      }

      id = LiveStudioIds.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = LiveStudioIds.view_click;
      View viewClick = rootView.findViewById(id);
      if (viewClick == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new FragmentAddProgramBinding((ConstraintLayout) rootView, btnAdd, btnAddOne,
          btnCancelOne, clConsole, clConsoleOne, etEditor, etEditorOne, kpSwitchFsPanelFrameLayout,
          recyclerView, tvTip, viewClick, viewRoot);
    }
    // Example: if btn_add through cl_console are found but cl_console_one is not, id still holds
    // cl_console_one's value, and getResourceName gives its full package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
