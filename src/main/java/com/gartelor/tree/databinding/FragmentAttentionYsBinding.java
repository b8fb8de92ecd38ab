/*
 * Holds typed references to the views of the fragment_attention_ys layout so callers need not look
 * each one up. Either inflate overload turns the layout into a view tree and hands it to bind.
 * bind finds each required child by ID, wraps the view_top child in its own nested binding and
 * builds the instance. A missing child stops construction with an exception naming its ID, and
 * every field is final and set once in the private constructor.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.androidkun.xtablayout.XTabLayout;
import com.qz.video.view.NoSlideViewPager;
import com.rockingzoo.R;

public final class FragmentAttentionYsBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the passed view to RelativeLayout, so a layout with
   * another root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NoSlideViewPager attentionPager;

  @NonNull
  public final XTabLayout attentionTab;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout pullAttention;

  /**
   * Not a raw view but the included header's own binding, built in bind from the view with ID
   * view_top.
   */
  @NonNull
  public final HeaderAttentionListFootheelsBinding viewTop;

  private FragmentAttentionYsBinding(@NonNull RelativeLayout rootView,
      @NonNull NoSlideViewPager attentionPager, @NonNull XTabLayout attentionTab,
      @NonNull LinearLayout llTab, @NonNull LinearLayout pullAttention,
      @NonNull HeaderAttentionListFootheelsBinding viewTop) {
    this.rootView = rootView;
    this.attentionPager = attentionPager;
    this.attentionTab = attentionTab;
    this.llTab = llTab;
    this.pullAttention = pullAttention;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttentionYsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttentionYsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view itself below, but still passes the
    // parent so the root gets layout params suited to it. When attachToParent is true, parent must
    // not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_attention_ys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttentionYsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break leaves this labeled block at the first lookup that returns null, and id still holds
    // that view's ID for the code after the block. Lookups run in a fixed order, so with several
    // views missing only the first is reported.
    missingId: {
      id = R.id.attention_pager;
      NoSlideViewPager attentionPager = (NoSlideViewPager) rootView.findViewById(id);
      if (attentionPager == null) {
        break missingId;
      }

      id = R.id.attention_tab;
      XTabLayout attentionTab = (XTabLayout) rootView.findViewById(id);
      if (attentionTab == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = (LinearLayout) rootView.findViewById(id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.pull_attention;
      LinearLayout pullAttention = (LinearLayout) rootView.findViewById(id);
      if (pullAttention == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }
      // Reached only once view_top exists, so the nested bind always receives a non-null view.
      HeaderAttentionListFootheelsBinding binding_viewTop = HeaderAttentionListFootheelsBinding.bind(viewTop);

      return new FragmentAttentionYsBinding((RelativeLayout) rootView, attentionPager, attentionTab,
          llTab, pullAttention, binding_viewTop);
    }
    // getResourceName gives the full package:type/entry form, so a missing ll_tab yields a name
    // ending in id/ll_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
