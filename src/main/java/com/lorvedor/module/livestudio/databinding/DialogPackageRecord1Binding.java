/*
 * Inflates dialog_package_record1 and keeps direct references to its inner layout, back icon, tab
 * strip and pager. Either inflate overload builds the tree, then the private constructor resolves
 * each child by id once, and getRoot returns the top FrameLayout.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.lorvedor.module.livestudio.R;

/** View binding of dialog_package_record1 (package records). */
public final class DialogPackageRecord1Binding implements ViewBinding {
  private final FrameLayout rootView;
  public final LinearLayout clRoot;
  public final ImageView ivBack;
  public final TabLayout tabLayout;
  public final ViewPager2 viewPager2;

  /**
   * A lookup whose id is absent from this tree leaves its field null; nothing here checks.
   */
  private DialogPackageRecord1Binding(FrameLayout rootView) {
    this.rootView = rootView;
    this.clRoot = rootView.findViewById(R.id.cl_root);
    this.ivBack = rootView.findViewById(R.id.iv_back);
    this.tabLayout = rootView.findViewById(R.id.tab_layout);
    this.viewPager2 = rootView.findViewById(R.id.view_pager2);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogPackageRecord1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPackageRecord1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so parent only supplies layout params; with attachToParent true the
    // next line adds the view, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_package_record1, parent, false);
    if (attachToParent) parent.addView(root);
    return new DialogPackageRecord1Binding((FrameLayout) root);
  }
}
