/*
 * Binds the gift count preset popup, rooted in a LinearLayout, to its RecyclerView and the zdyTv
 * text view. The two inflate overloads are the only entry points. They build the tree detached,
 * add it to the parent when asked, and construct the binding directly. Ids here come from the
 * module's R class instead of LiveStudioIds.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.R;

/** View binding of pop_send_gift_numbber (gift count presets). */
public final class PopSendGiftNumbberBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final RecyclerView recyclerView;
  public final TextView zdyTv;

  /**
   * Both lookups run once against the root passed in, and the fields never change afterwards.
   */
  private PopSendGiftNumbberBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.recyclerView = rootView.findViewById(R.id.recycler_view);
    this.zdyTv = rootView.findViewById(R.id.zdy_tv);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PopSendGiftNumbberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopSendGiftNumbberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, and a root that is not a LinearLayout fails
    // at the cast below.
    View root = inflater.inflate(R.layout.pop_send_gift_numbber, parent, false);
    if (attachToParent) parent.addView(root);
    return new PopSendGiftNumbberBinding((LinearLayout) root);
  }
}
