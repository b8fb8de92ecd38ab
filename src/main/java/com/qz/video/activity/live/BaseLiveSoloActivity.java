/*
 * Base activity for a solo live session. After the content view's first layout, it requests the
 * runtime permissions one at a time and calls the subclass's startLive only once all of them are
 * granted. Meanwhile it samples network availability every 3000 ms through messageHandler, and
 * three unavailable samples in a row call onNetworkFailed and stop the sampling. getLiveManager
 * creates the LiveManager lazily, and onDestroy releases it after stopLive.
 */
package com.qz.video.activity.live;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.qz.video.base.BaseActivity;
import com.qz.video.live.manager.LiveManager;
import com.qz.video.utils.ContextUtils;
import com.qz.video.utils.NetworkChecker;

public abstract class BaseLiveSoloActivity extends BaseActivity {
    private LiveManager liveManager;
    protected String liveId;

    private SoftHandler messageHandler;
    /**
     * Counts consecutive no-network samples; any network-up sample resets it to 0.
     */
    private int retryCount = 0;

    /**
     * Posts what=1 (network up) or what=2 (none) for handleMessage in 3000 ms. messageHandler
     * must already exist.
     */
    private void scheduleNetworkCheck() {
        // The state is read now but delivered 3000 ms later, so handleMessage acts on a reading
        // that is already 3 s old.
        Message message = Message.obtain();
        if (!NetworkChecker.isNetworkAvailable(this)) {
            message.what = 2; // 无网络
        } else {
            message.what = 1; // 有网络
        }
        messageHandler.sendMessageDelayed(message, 3000);
    }


    /**
     *获取运行权限
     */
    private boolean checkPermissions() {
        // The && chain short-circuits, so each call requests only the first missing permission and
        // returns false; onRequestPermissionsResult then calls tryStartLive again to move on.
        // Example on Android 12: audio granted and camera missing gives one request with code 3,
        // and once it is granted the next pass reaches storage and then the Bluetooth set under
        // code 5.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return requestPermission(Manifest.permission.RECORD_AUDIO, 2) && requestPermission(Manifest.permission.CAMERA, 3)
                    && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4))
                    && requestPermission(Manifest.permission.BLUETOOTH_SCAN, 5)
                    && requestPermission(Manifest.permission.BLUETOOTH_ADVERTISE, 5) && requestPermission(Manifest.permission.BLUETOOTH_CONNECT, 5);
        } else {
            return requestPermission(Manifest.permission.RECORD_AUDIO, 2) && requestPermission(Manifest.permission.CAMERA, 3)
                    && requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
        }
    }

    /**
     * 初始化liveManager
     */
    private synchronized void initLiveManager() {
        // Created once with the liveId held at that moment; later changes to liveId do not reach
        // the existing manager.
        if (liveManager == null) {
            liveManager = LiveManager.create(activity, liveId);
        }
    }

    /**
     * 尝试启动直播
     */
    private void tryStartLive() {
        if (checkPermissions()) {
            startLive();
        }
    }

    protected abstract void stopLive();

    protected abstract void startLive();

    /**
     *释放直播资源
     */
    private synchronized void releaseLiveManager() {
        if (liveManager != null) {
            liveManager.release();
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any what other than 1 counts as no network. Example with the network down from the
        // start: samples arrive at 3 s, 6 s and 9 s and raise retryCount to 1, 2 and 3. The third
        // calls onNetworkFailed and clears the queue, so sampling stops for good.
        if (msg.what == 1) {
            retryCount = 0;
            // 重复执行
            scheduleNetworkCheck();
        } else {
            // 没网
            retryCount++;
            if (retryCount >= 3) {
                onNetworkFailed();
                messageHandler.removeCallbacksAndMessages(null);
            }else {
                scheduleNetworkCheck();
            }

        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextUtils.wrapContext(newBase));
    }

    /** 检查权限，未授予时发起申请 */
    public boolean requestPermission(String permission, int permissionCode) {
        // Returns true only when the permission is already granted; otherwise it starts the system
        // request and returns false, and the answer arrives later in onRequestPermissionsResult
        // under permissionCode.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, permissionCode);
            return false;
        } else {
            if (Manifest.permission.CAMERA.equals(permission)) {
            }
            return true;
        }
    }

    protected LiveManager getLiveManager() {
        initLiveManager();
        return liveManager;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = findViewById(android.R.id.content);
        messageHandler = new SoftHandler<>(this);
        scheduleNetworkCheck();

        ContextUtils.setupActivity(this);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes tryStartLive run once, on the first layout
                // pass, instead of on every layout.
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                tryStartLive();
            }
        });
    }

   /**
    * 进行释放资源
    */
    @Override
    protected void onDestroy() {
        // The subclass stops the session before its manager is released, and clearing the queue
        // last keeps the network loop from rescheduling after destruction.
        stopLive();
        releaseLiveManager();
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * 权限申请的结果判断
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (requestCode == 2 || requestCode == 3 || requestCode == 4 || requestCode == 5) {
                // Only the first result is read because each request carries a single permission;
                // a denial or an empty result closes the activity.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    tryStartLive();

                } else {
                    finish();
                }
            }
        } else{
            if (requestCode == 2 || requestCode == 3 || requestCode == 4) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    tryStartLive();

                } else {
                    finish();
                }
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    public abstract void onNetworkFailed();

}
