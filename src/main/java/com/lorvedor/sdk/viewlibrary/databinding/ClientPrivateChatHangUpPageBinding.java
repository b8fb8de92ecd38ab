/*
 * Inflates the hang-up page layout and looks up its nine views by id once, keeping them as final
 * fields beside the root. Both inflate overloads end in bind, which only wraps the given root
 * view. No lookup is null-checked, so an id missing from the layout leaves that field null.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.lorvedor.sdk.viewlibrary.widget.BlurryImageView;

/** Binds the views of client_private_chat_hang_up_page. */
public final class ClientPrivateChatHangUpPageBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final ImageView ivBackClose;
    @NonNull public final BlurryImageView blurryImageView;
    @NonNull public final TextView tvAnchorNickname;
    @NonNull public final CheckBox isFollow;
    @NonNull public final TextView tvConnectingAge;
    @NonNull public final TextView tvChatTime;
    @NonNull public final ImageView hangUpHead;
    @NonNull public final TextView tvReport;
    @NonNull public final TextView backTv;

    private ClientPrivateChatHangUpPageBinding(View rootView) {
        this.rootView = rootView;
        ivBackClose = rootView.findViewById(R.id.ivBackClose);
        blurryImageView = rootView.findViewById(R.id.blurryImageView);
        tvAnchorNickname = rootView.findViewById(R.id.tvAnchorNickname);
        isFollow = rootView.findViewById(R.id.isFollow);
        tvConnectingAge = rootView.findViewById(R.id.tvConnectingAge);
        tvChatTime = rootView.findViewById(R.id.tvChatTime);
        hangUpHead = rootView.findViewById(R.id.hangUpHead);
        tvReport = rootView.findViewById(R.id.tvReport);
        backTv = rootView.findViewById(R.id.backTv);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ClientPrivateChatHangUpPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container until someone adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClientPrivateChatHangUpPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always passed as false here, so a given parent only supplies the
        // root's layout params; the actual adding happens on the next line.
        View root = inflater.inflate(R.layout.client_private_chat_hang_up_page, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ClientPrivateChatHangUpPageBinding bind(@NonNull View rootView) {
        return new ClientPrivateChatHangUpPageBinding(rootView);
    }
}
