/*
 * Lets the viewer confirm a paid spike on a ranking. setData fills the message and keeps the coin
 * amount, vid and params. The confirm button's submit sends them through GiftApi.submitSpike on
 * the io scheduler and shows the outcome as a toast on the main thread. The other button only
 * notifies the registered OnCancelSpikeListener. setData must run before confirm, since submit
 * returns at once while params is null.
 */
package com.qz.video.activity_new.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.lorvedor.module.livestudio.api.GiftApi;
import com.lorvedor.module.livestudio.bean.message.SpikeResponse;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.qz.video.utils.ToastUtils2;
import com.rockingzoo.R;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Offers to surpass a contributor on an anchor's list for the coins shown; "think again" reports a cancel. */
public class SpikeRankDialog extends AlertDialog {
    public interface OnCancelSpikeListener {
        void onCancelSpike();
    }

    private OnCancelSpikeListener onCancelSpikeListener;
    private Map<String, String> params;
    /**
     * The plain-digit amount sent to submitSpike; it stays "0" until setData runs.
     */
    private String needEcoin = "0";
    private String vid = "";

    public SpikeRankDialog(Context context) {
        super(context);
        setTitle(R.string.spike_rank);
        setMessage("");
        // A tap on either button also closes the dialog, as AlertDialog buttons do by default.
        setButton(BUTTON_POSITIVE, context.getString(R.string.spike_confirm), (d, w) -> submit());
        setButton(BUTTON_NEGATIVE, context.getString(R.string.think_again), (d, w) -> {
            if (onCancelSpikeListener != null) onCancelSpikeListener.onCancelSpike();
        });
    }

    /** params holds anchorName, rankName and type; the coin amounts come formatted for display. */
    public void setData(String anchorNickname, String needEcoin, String currentEcoin, int type, Map<String, String> params, String vid) {
        // Commas are stripped for the request only, so "1,200" is sent as "1200".
        this.needEcoin = needEcoin.replace(",", "");
        this.params = params;
        this.vid = vid;
        // needEcoin here is the parameter, not the field, so the message still shows "1,200".
        setMessage(getContext().getString(R.string.spike_rank_message, anchorNickname, needEcoin, currentEcoin));
    }

    public void setOnCancelSpikeListener(OnCancelSpikeListener listener) {
        onCancelSpikeListener = listener;
    }

    private void submit() {
        // Without setData there is nothing to send, so confirming only closes the dialog.
        if (params == null) return;
        Context context = getContext();
        // The arguments go in this order: the stripped amount, an empty second value, vid, then
        // rankName, type and anchorName from params.
        GiftApi.submitSpike(needEcoin, "", vid, params.get("rankName"), params.get("type"), params.get("anchorName"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<SpikeResponse, Object>() {
                    @Override
                    public void onSuccess(SpikeResponse response) {
                        // Success shows a fixed confirmation, and the response body is not read.
                        ToastUtils2.show(context, context.getString(R.string.spike_done));
                    }

                    @Override
                    public void onFail(FailResponse<Object> failResponse) {
                        // On failure the server's own message is shown as it is.
                        ToastUtils2.show(context, failResponse.getMessage());
                    }
                });
    }
}
