/*
 * inflate adds the score layout's children to the parent and binds the parent itself as root, then
 * looks up the seek bar beneath it.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rockingzoo.R;

/** Binding for view_live_studio_pk_battle_score, a merge layout inflated into its parent view. */
public final class ViewLiveStudioPkBattleScoreBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final SeekBar seekBar;

  private ViewLiveStudioPkBattleScoreBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.seekBar = rootView.findViewById(R.id.seek_bar);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioPkBattleScoreBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.view_live_studio_pk_battle_score, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStudioPkBattleScoreBinding bind(@NonNull View rootView) {
    ViewLiveStudioPkBattleScoreBinding binding = new ViewLiveStudioPkBattleScoreBinding(rootView);
    // bind fails fast: if no seek_bar view exists under the root, for example when bind gets an
    // unrelated view, it throws NullPointerException naming the resource, so seekBar is set on
    // every returned binding.
    if (binding.seekBar == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.seek_bar)));
    }
    return binding;
  }
}
