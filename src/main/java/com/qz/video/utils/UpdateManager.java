package com.qz.video.utils;

import android.app.Activity;

import com.talteren.network.bean.UpdateInfoEntity;

import app.lotus.api.LotusApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Asks the server whether a newer version of the app is offered. */
public final class UpdateManager {
    /** The app's version code as the server knows it. */
    public static final String VERSION_CODE = "5266";
    private static final UpdateManager INSTANCE = new UpdateManager();

    public interface UpdateCallback {
        /** The answer, or null when the check failed. */
        void onResult(UpdateInfoEntity info);
    }

    private UpdateManager() { }

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public void checkUpdate(UpdateCallback callback, Activity activity, boolean manual) {
        LotusApi.INSTANCE.checkUpdate(VERSION_CODE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResult, e -> callback.onResult(null));
    }
}
