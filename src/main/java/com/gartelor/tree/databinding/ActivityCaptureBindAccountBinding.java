/*
 * Holds direct references to the views of the activity_capture_bind_account layout, looked up once
 * by id so callers skip repeated findViewById calls. inflate creates the layout and passes the
 * root to bind, which runs the constructor's lookups. getRoot returns that same root.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.CustomToolBar;
import com.rockingzoo.R;

/** Binds the views of activity_capture_bind_account. */
public final class ActivityCaptureBindAccountBinding implements ViewBinding {
    /**
     * The view given to bind; every field below was found under it.
     */
    @NonNull private final View rootView;
    @NonNull public final CustomToolBar toolBar;
    @NonNull public final View groupDesc;
    @NonNull public final TextView tvContent;
    @NonNull public final TextView tvGoBind;
    @NonNull public final View groupBind;
    @NonNull public final EditText etPhone;
    @NonNull public final EditText etPwd;
    @NonNull public final TextView tvBind;
    @NonNull public final View groupBinded;
    @NonNull public final ImageView ivAvatar;
    @NonNull public final TextView tvUsername;
    @NonNull public final TextView tvUserId;
    @NonNull public final TextView tvBindChange;

    /**
     * Each lookup searches root and its descendants by id and takes the first match. The field's
     * declared class fixes the cast applied to the result.
     */
    private ActivityCaptureBindAccountBinding(View root) {
        rootView = root;
        toolBar = root.findViewById(R.id.toolBar);
        groupDesc = root.findViewById(R.id.groupDesc);
        tvContent = root.findViewById(R.id.tvContent);
        tvGoBind = root.findViewById(R.id.tvGoBind);
        groupBind = root.findViewById(R.id.groupBind);
        etPhone = root.findViewById(R.id.etPhone);
        etPwd = root.findViewById(R.id.etPwd);
        tvBind = root.findViewById(R.id.tvBind);
        groupBinded = root.findViewById(R.id.groupBinded);
        ivAvatar = root.findViewById(R.id.ivAvatar);
        tvUsername = root.findViewById(R.id.tvUsername);
        tvUserId = root.findViewById(R.id.tvUserId);
        tvBindChange = root.findViewById(R.id.tvBindChange);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCaptureBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached and its layout_ attributes have no parent to
        // build LayoutParams from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCaptureBindAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout's own root, and a given parent
        // only shapes its LayoutParams. Attaching is done by addView below, and a true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_capture_bind_account, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityCaptureBindAccountBinding bind(@NonNull View rootView) {
        return new ActivityCaptureBindAccountBinding(rootView);
    }
}
