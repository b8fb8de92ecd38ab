/*
 * Builds a confirm alert once; confirming sends a use-tool request with the tool id, fixed use
 * type and count values and the current session on the IO scheduler, then toasts success or
 * failure on the main thread. Cancel only closes the alert.
 */
package com.qz.video.activity_new.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.lorvedor.module.livestudio.api.GiftApi;
import com.lorvedor.sdk.network.observer.ApiCallback;
import com.lorvedor.sdk.network.session.UserSession;
import com.qz.video.utils.ToastUtils2;
import com.rockingzoo.R;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Asks to confirm using one of a tool that is used on oneself, then uses it. */
public class PackageToolUseDialog {
    private final AlertDialog dialog;

    public PackageToolUseDialog(Context context, String toolId) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.gift_pager_use_confirm)
                .setPositiveButton(R.string.confirm, (d, w) -> {
                    // All request values are strings; usetype and number are sent as given.
                    Map<String, String> map = new HashMap<>();
                    map.put("toolid", toolId);
                    map.put("usetype", "1");
                    map.put("number", "1");
                    // The session id is read when confirm is tapped, not when the dialog is built.
                    map.put("sessionid", UserSession.INSTANCE.getSessionId());
                    GiftApi.INSTANCE.useTool(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ApiCallback<Object>() {
                                @Override
                                public void onSuccess(Object result) {
                                    ToastUtils2.showToast(context, R.string.txt_use_success);
                                }

                                @Override
                                public void onFail(com.lorvedor.sdk.network.response.BaseResponse<Object> response) {
                                    // Every failed response shows the same generic text; the
                                    // response's own message is not shown.
                                    ToastUtils2.showToast(context, R.string.txt_use_failed);
                                }
                            });
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
