/*
 * View binding for the cloud-listen room layout: inflate inflates the layout unattached and adds
 * it to the parent only when asked. The private constructor then looks up four child views by id
 * on the root LinearLayout.
 */
package com.qz.voiceroomsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import app.res2.ResId;
import app.res2.ResLayout;

/** Binding for the vs_activity_cloudlisten_room_main layout (the cloud-listen room screen). */
public final class VsActivityCloudlistenRoomMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only view annotated nullable, so callers check it before use; the other three are
   * annotated as always present.
   */
  @Nullable
  public final AppCompatTextView atvCloudListen;

  @NonNull
  public final TextView ivCloudAutoWheat;

  @NonNull
  public final TextView tvCloudControlWheat;

  @NonNull
  public final ImageView ivCloudConnectionApply;

  private VsActivityCloudlistenRoomMainBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.atvCloudListen = rootView.findViewById(ResId.atv_cloud_listen);
    this.ivCloudAutoWheat = rootView.findViewById(ResId.iv_cloud_auto_wheat);
    this.tvCloudControlWheat = rootView.findViewById(ResId.tv_cloud_control_wheat);
    this.ivCloudConnectionApply = rootView.findViewById(ResId.iv_cloud_connection_apply);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsActivityCloudlistenRoomMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, the parent only supplies layout params, and attaching is left to the
    // caller's flag.
    View root = inflater.inflate(ResLayout.vs_activity_cloudlisten_room_main, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    // The cast requires the layout's root to be a LinearLayout.
    return new VsActivityCloudlistenRoomMainBinding((LinearLayout) root);
  }
}
