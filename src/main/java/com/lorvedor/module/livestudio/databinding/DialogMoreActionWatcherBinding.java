/*
 * Binds dialog_more_action_watcher in two steps. inflate turns the layout into views and passes
 * the root to bind, which looks up the subtitle and the two RecyclerViews and hands them to the
 * private constructor. bind also works on a root inflated elsewhere. The ids and the layout come
 * from LiveStudioIds and LiveStudioLayouts instead of R.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;

/** View binding of dialog_more_action_watcher: the room's "more" menu grid and share row. */
public final class DialogMoreActionWatcherBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView tvMoreSubtitle;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final RecyclerView liveRoomMoreShareView;

    private DialogMoreActionWatcherBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMoreSubtitle,
            @NonNull RecyclerView recyclerView, @NonNull RecyclerView liveRoomMoreShareView) {
        this.rootView = rootView;
        this.tvMoreSubtitle = tvMoreSubtitle;
        this.recyclerView = recyclerView;
        this.liveRoomMoreShareView = liveRoomMoreShareView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static DialogMoreActionWatcherBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root's layout_ attributes are not applied, so the
        // caller sizes the view when adding it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMoreActionWatcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LiveStudioLayouts.dialog_more_action_watcher, parent, false);
        // parent only supplies LayoutParams during inflation; the root is added by hand so the
        // binding wraps the root, not the parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogMoreActionWatcherBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout for the cast; each child is looked up once here.
        return new DialogMoreActionWatcherBinding((LinearLayout) rootView,
                rootView.findViewById(LiveStudioIds.tv_more_subtitle),
                rootView.findViewById(LiveStudioIds.recycler_view),
                rootView.findViewById(LiveStudioIds.live_room_more_share_view));
    }
}
