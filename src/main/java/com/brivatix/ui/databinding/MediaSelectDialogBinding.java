/*
 * Holds the root and five text views of the media_select_dialog layout, each found once by id.
 * Both inflate overloads end in bind, which builds the instance through the private constructor.
 * The fields are final, so a binding stays tied to the one view tree it was made from.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rockingzoo.R;

/** Views of media_select_dialog: the four media options and cancel. */
public final class MediaSelectDialogBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView lx;
  @NonNull public final TextView pz;
  @NonNull public final TextView localImg;
  @NonNull public final TextView localVideo;
  @NonNull public final TextView cancle;

  private MediaSelectDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView lx, @NonNull TextView pz,
      @NonNull TextView localImg, @NonNull TextView localVideo, @NonNull TextView cancle) {
    this.rootView = rootView;
    this.lx = lx;
    this.pz = pz;
    this.localImg = localImg;
    this.localVideo = localVideo;
    this.cancle = cancle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaSelectDialogBinding bind(@NonNull View rootView) {
    // The ids lx, pz and cancle are looked up as they stand. A root of any type other than
    // LinearLayout makes the cast throw ClassCastException.
    return new MediaSelectDialogBinding((LinearLayout) rootView, rootView.findViewById(R.id.lx),
        rootView.findViewById(R.id.pz), rootView.findViewById(R.id.local_img),
        rootView.findViewById(R.id.local_video), rootView.findViewById(R.id.cancle));
  }
}
