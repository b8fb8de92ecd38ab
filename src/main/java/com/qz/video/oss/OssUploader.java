package com.qz.video.oss;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.prirara.furo.uploader.UploadClient;
import com.prirara.furo.uploader.UploadListener;
import com.prirara.furo.uploader.UploadParam;
import com.prirara.furo.uploader.net.enums.MediaModule;
import com.talteren.bridge.utils.AppLocalConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

/** Uploads one file of a media module (e.g. "userPic") through the app's UploadClient. */
public final class OssUploader {

    /** Outcome of an upload, on the main thread. */
    public interface UploadCallback {
        void onStart();

        void onComplete();

        void onUploadSuccess(PutObjectResult result);

        void onError();
    }

    private final Context context;
    private final MediaModule module;
    private File file;
    private boolean compress;
    private int retries;

    private OssUploader(Context context, String module) {
        this.context = context.getApplicationContext();
        MediaModule found = null;
        for (MediaModule m : MediaModule.values()) {
            if (m.getModule().equals(module)) found = m;
        }
        this.module = found;
    }

    public static OssUploader with(Context context, String module) {
        return new OssUploader(context, module);
    }

    public OssUploader file(File file) {
        this.file = file;
        return this;
    }

    /** Re-encodes the picture as JPEG (quality 80) before the upload. */
    public OssUploader compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public OssUploader retry(int times) {
        this.retries = times;
        return this;
    }

    public void upload(UploadCallback callback) {
        callback.onStart();
        attempt(compress ? compressed(file) : file, retries, callback);
    }

    private void attempt(File f, int retriesLeft, UploadCallback callback) {
        UploadClient.getInstance().getUploadManager().upload(context, module, AppLocalConfig.getSessionId(),
                Collections.emptyMap(), new UploadListener() {
                    private boolean retrying;

                    @Override
                    public void onSuccess(String url) {
                        // The stored name (the key after the bucket path) is what the backend's callback returns.
                        String key = url.contains("oss/") ? url.substring(url.indexOf("oss/") + 4) : url;
                        callback.onUploadSuccess(new PutObjectResult("{\"filename\":\"" + key + "\"}"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (retriesLeft > 0) {
                            retrying = true;
                            attempt(f, retriesLeft - 1, callback);
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!retrying) callback.onComplete();
                    }

                    @Override
                    public void onProgress(int percent) {
                    }
                }, new UploadParam(f));
    }

    private File compressed(File source) {
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath());
        if (bitmap == null) return source;
        File out = new File(context.getCacheDir(), "upload_" + source.getName().replaceAll("\\.\\w+$", "") + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            return out;
        } catch (IOException e) {
            return source;
        }
    }
}
