/*
 * Binds the hot page header, a LinearLayout holding a banner, an included rank strip and a
 * RecyclerView. The constructor resolves them once and wraps the included strip in the nested
 * LayoutHotRankBinding, which looks up its own list. Callers reach the two lists as
 * rankLayout.recyclerView and recyclerView. inflate takes no parent and returns a detached root.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rockingzoo.R;
import com.talteren.network.response.BannerInfoEntity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;

/** Binding of the hot page's header: banner, live rank strip, featured grid. */
public final class LayoutHotVideoHeadBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Banner<BannerInfoEntity, BannerImageAdapter<BannerInfoEntity>> banner;
  @NonNull public final LayoutHotRankBinding rankLayout;
  @NonNull public final RecyclerView recyclerView;

  @SuppressWarnings("unchecked")
  private LayoutHotVideoHeadBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById cannot carry the generic arguments, so this cast only checks for Banner at run
    // time; the annotation above silences the unchecked warning.
    this.banner = (Banner<BannerInfoEntity, BannerImageAdapter<BannerInfoEntity>>) rootView.findViewById(R.id.banner_hot);
    // The include's view is passed to the nested binding, which searches only inside it for
    // rv_hot_rank.
    this.rankLayout = new LayoutHotRankBinding(rootView.findViewById(R.id.layout_hot_rank));
    this.recyclerView = rootView.findViewById(R.id.rv_hot_feat);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotVideoHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return new LayoutHotVideoHeadBinding((LinearLayout) inflater.inflate(R.layout.layout_hot_video_head, null, false));
  }

  /** The included live rank strip. */
  public static final class LayoutHotRankBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final RecyclerView recyclerView;

    LayoutHotRankBinding(@NonNull View rootView) {
      this.rootView = rootView;
      this.recyclerView = rootView.findViewById(R.id.rv_hot_rank);
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }
  }
}
