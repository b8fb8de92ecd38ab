/*
 * Wraps fragment_entertainment, a LinearLayout root with a publish icon, a MagicIndicator, a
 * search icon and a ViewPager2. Its one inflate does everything: it inflates, optionally attaches,
 * and looks up each view by id. It then passes them to the private constructor, which only stores
 * them.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.rockingzoo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/** Binds the views of fragment_entertainment (the home tab's top tabs and pages). */
public final class FragmentEntertainmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView searchView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only stores the views found in inflate; no lookups happen here.
   */
  private FragmentEntertainmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPublish,
      @NonNull MagicIndicator magicIndicator, @NonNull ImageView searchView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivPublish = ivPublish;
    this.magicIndicator = magicIndicator;
    this.searchView = searchView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntertainmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value. The parent, when given,
    // supplies its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_entertainment, parent, false);
    // Attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires the layout root to be a LinearLayout. Each lookup takes the first view
    // with that id under it.
    return new FragmentEntertainmentBinding((LinearLayout) root, root.findViewById(R.id.ivPublish),
        root.findViewById(R.id.magicIndicator), root.findViewById(R.id.searchView),
        root.findViewById(R.id.viewPager));
  }
}
