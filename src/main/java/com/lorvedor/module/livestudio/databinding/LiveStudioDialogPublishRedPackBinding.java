/*
 * Gives typed access to the publish-red-pack dialog's views. inflate builds the tree and hands it
 * to bind, which looks up the three children and passes them with the cast root to the private
 * constructor; callers holding an already inflated tree can call bind directly.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;

/** View binding of live_studio_dialog_publish_red_pack: the red-packet kinds, close, and the form's frame. */
public final class LiveStudioDialogPublishRedPackBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final RadioGroup radioButton;
    @NonNull public final TextView dialogRedPackClose;
    /**
     * Found by the id fragment_layout, which other layouts here also use; each lookup searches
     * only this binding's own tree.
     */
    @NonNull public final FrameLayout fragmentLayout;

    private LiveStudioDialogPublishRedPackBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup radioButton,
            @NonNull TextView dialogRedPackClose, @NonNull FrameLayout fragmentLayout) {
        this.rootView = rootView;
        this.radioButton = radioButton;
        this.dialogRedPackClose = dialogRedPackClose;
        this.fragmentLayout = fragmentLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static LiveStudioDialogPublishRedPackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveStudioDialogPublishRedPackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced false so parent only lends layout params; attaching, if requested,
        // happens next and needs a non-null parent.
        View root = inflater.inflate(LiveStudioLayouts.live_studio_dialog_publish_red_pack, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LiveStudioDialogPublishRedPackBinding bind(@NonNull View rootView) {
        // The lookups are passed straight to the constructor without null checks, so a missing id
        // gives a null field; the root cast throws ClassCastException if the top element isn't a
        // LinearLayout.
        return new LiveStudioDialogPublishRedPackBinding((LinearLayout) rootView,
                rootView.findViewById(LiveStudioIds.radio_button),
                rootView.findViewById(LiveStudioIds.dialog_red_pack_close),
                rootView.findViewById(LiveStudioIds.fragment_layout));
    }
}
