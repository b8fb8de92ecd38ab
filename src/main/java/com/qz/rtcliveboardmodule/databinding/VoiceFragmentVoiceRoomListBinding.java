/*
 * A view binding for the room-list fragment layout, whose root is a pull-to-refresh layout holding
 * the room RecyclerView. Use inflate to create the views and bind to wrap views that already
 * exist.
 */
package com.qz.rtcliveboardmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.qz.rtcliveboardmodule.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class VoiceFragmentVoiceRoomListBinding implements ViewBinding {
  @NonNull private final SmartRefreshLayout rootView;
  @NonNull public final SmartRefreshLayout smartRefresh;
  @NonNull public final RecyclerView rvList;

  private VoiceFragmentVoiceRoomListBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    // The layout's root is itself the refresh layout, so smartRefresh and getRoot() give the same
    // view.
    this.smartRefresh = rootView;
    this.rvList = rvList;
  }

  @Override @NonNull
  public SmartRefreshLayout getRoot() { return rootView; }

  @NonNull
  public static VoiceFragmentVoiceRoomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToParent is false lets the inflater build layout params from
    // the parent without adding the view yet.
    View root = inflater.inflate(R.layout.voice_fragment_voice_room_list, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static VoiceFragmentVoiceRoomListBinding bind(@NonNull View rootView) {
    // The root view must be a SmartRefreshLayout or this cast throws.
    return new VoiceFragmentVoiceRoomListBinding((SmartRefreshLayout) rootView, rootView.findViewById(R.id.rv_list));
  }
}
