/*
 * Builds one AlertDialog with a field for the receiver's id. The give button calls
 * GiftApi.givePackage with the tool id, its selected number and the trimmed input, runs the
 * request on the io scheduler and handles the reply on the main thread. Success goes to the
 * listener, and failure only shows the server's message as a toast. The dialog closes as soon as
 * the button is pressed, before the reply arrives.
 */
package com.qz.video.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.lorvedor.module.livestudio.api.GiftApi;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.qz.video.bean.gift.PackageToolEntity;
import com.qz.video.utils.ToastUtils2;
import com.rockingzoo.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Gives the picked number of a package tool to the user whose id is typed in; onSuccess once the server took it. */
public class DonateToolDialog {
    public interface OnDonateListener {
        void onSuccess();
    }

    private final AlertDialog dialog;
    private String videoId;

    /**
     * tool must not be null. Its name titles the dialog, but its id and selected number are read
     * only when give is pressed, so a number changed after construction is the one sent.
     */
    public DonateToolDialog(Context context, PackageToolEntity tool, OnDonateListener listener) {
        EditText input = new EditText(context);
        input.setHint(R.string.gift_pager_give_to);
        dialog = new AlertDialog.Builder(context)
                .setTitle(tool.getTool_name())
                .setView(input)
                .setPositiveButton(R.string.gift_pager_give, (d, w) ->
                        GiftApi.INSTANCE.givePackage(tool.getTool_id(), tool.getSelectedNumber(), input.getText().toString().trim())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResponseObserver<Object, Object>() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        // This can run after the dialog is already gone, so the
                                        // listener cannot rely on it still showing.
                                        listener.onSuccess();
                                    }

                                    @Override
                                    public void onFail(FailResponse<Object> fail) {
                                        // The toast uses the constructor's context at the moment
                                        // the reply arrives.
                                        ToastUtils2.showTextToast(context, fail.getMessage());
                                    }
                                }))
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    /** The room the tool is given in. */
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void show() {
        dialog.show();
    }
}
