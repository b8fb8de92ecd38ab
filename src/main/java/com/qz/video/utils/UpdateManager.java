package com.qz.video.utils;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.obtavo.app_base.lifecycle.ActivityStack;
import com.qz.video.dialog.AppUpdateNoticeDialog;
import com.talteren.network.bean.UpdateInfoEntity;

import app.lotus.api.LotusApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Asks the server whether a newer version of the app is offered, and shows the notice when one is. */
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
                .subscribe(info -> {
                    Activity host = activity != null ? activity : ActivityStack.getInstance().getCurrentAppCompatActivity();
                    if (info != null && info.getUpdate() && host instanceof FragmentActivity) {
                        AppUpdateNoticeDialog.show(((FragmentActivity) host).getSupportFragmentManager(), info, () -> kotlin.Unit.INSTANCE);
                    }
                    callback.onResult(info);
                }, e -> callback.onResult(null));
    }
}
