/*
 * Builds a header view with a description text and a jumpTomoneypage view, looked up once by ID.
 * inflate takes no parent, so the caller attaches the returned root wherever it is shown.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rockingzoo.R;

/** Binding of head_recharge_super_take_des (the super-talk list header: rules and recharge link). */
public final class HeadRechargeSuperTakeDesBinding implements ViewBinding {
  private final View rootView;
  public final TextView tvDesc;
  public final View jumpTomoneypage;

  private HeadRechargeSuperTakeDesBinding(View rootView) {
    this.rootView = rootView;
    tvDesc = rootView.findViewById(R.id.tvDesc);
    jumpTomoneypage = rootView.findViewById(R.id.jumpTomoneypage);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadRechargeSuperTakeDesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_width and layout_height of the root are ignored. The view
    // that later receives this root decides its size.
    return new HeadRechargeSuperTakeDesBinding(inflater.inflate(R.layout.head_recharge_super_take_des, null, false));
  }
}
