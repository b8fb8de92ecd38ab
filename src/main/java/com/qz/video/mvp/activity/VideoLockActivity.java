/*
 * Lets the user turn a price lock on a video on or off, set its price and free-preview time, and
 * return these to the caller. The caller's intent supplies the video length, current price and
 * free time. A nonzero price starts with the lock checked and the fields filled. Save validates
 * the inputs and finishes with RESULT_OK, while back finishes with no result set.
 */
package com.qz.video.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.brivatix.ui.view.CustomToolBar;
import com.qz.video.base.mvp.EmptyActivity;
import com.qz.video.utils.ToastUtils2;
import com.rockingzoo.R;

import kotlin.Unit;

public class VideoLockActivity extends EmptyActivity {

    CheckBox lockCheck;
    RelativeLayout priceLayout;
    RelativeLayout timeLayout;
    EditText priceEdit;
    EditText timeEdit;
    /**
     * The video length from the "time" extra, checked against the free time on save; it is 0 when
     * the extra is missing.
     */
    Integer videoTime;
    int price;
    int freeTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_lock);
        initViews();
        readIntentExtras();
    }

    private void initViews() {
        priceLayout = findViewById(R.id.price_layout);
        timeLayout = findViewById(R.id.time_layout);
        priceEdit = findViewById(R.id.price_edit);
        timeEdit = findViewById(R.id.time_edit);
        lockCheck = findViewById(R.id.check);
        // Hiding both rows keeps any typed values, but save ignores them while unchecked and
        // returns zeros.
        lockCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                priceLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                timeLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        CustomToolBar toolBar = findViewById(R.id.custom_tool_bar);
        toolBar.setOnRightTextClickListener(new SaveClickAction(this));
        toolBar.setOnLeftButtonClickListener(new BackClickAction(this));
    }

    private void readIntentExtras() {
        videoTime = getIntent().getIntExtra("time", 0);
        price = getIntent().getIntExtra("price", 0);
        freeTime = getIntent().getIntExtra("duration", 0);
        // A price of 0, which is also the default when the extra is absent, means the video starts
        // unlocked.
        lockCheck.setChecked(price != 0);
        if (price != 0) {
            timeEdit.setText(String.valueOf(freeTime));
            priceEdit.setText(String.valueOf(price));
            priceLayout.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    public Unit onBackClick() {
        return exitPage();
    }

    private Unit exitPage() {
        finish();
        return null;
    }

    public Unit onSaveClick() {
        return confirmSave();
    }

    /**
     * When unlocked, the result carries price 0 and time 0. When locked, checks run in order:
     * price present, time present, time within the video length, time at most 20, time at least 5.
     * The first failure shows a toast and keeps the page open. Example: a video length of 15 with
     * a free time of 18 fails the length check before the limit of 20 is reached.
     */
    private void saveLockSettings() {
        int priceValue = 0;
        int timeValue = 0;
        if (lockCheck.isChecked()) {
            if (TextUtils.isEmpty(priceEdit.getText())) {
                ToastUtils2.showToast(this, getString(R.string.set_video_price));
                return;
            }
            priceValue = Integer.parseInt(priceEdit.getText().toString());
            if (TextUtils.isEmpty(timeEdit.getText())) {
                ToastUtils2.showToast(this, getString(R.string.set_video_free_time));
                return;
            }
            timeValue = Integer.parseInt(timeEdit.getText().toString());
            if (videoTime < timeValue) {
                ToastUtils2.showToast(this, getString(R.string.video_time_too_long));
                return;
            }
            if (timeValue > 20) {
                ToastUtils2.showToast(this, getString(R.string.video_free_time_too_long));
                return;
            }
            if (timeValue < 5) {
                ToastUtils2.showToast(this, getString(R.string.video_free_time_too_short));
                return;
            }
        }
        Intent intent = new Intent();
        // The free time goes back under "time", though it came in under "duration", and "time"
        // held the video length on input.
        intent.putExtra("price", priceValue);
        intent.putExtra("time", timeValue);
        setResult(RESULT_OK, intent);
        finish();
    }

    private Unit confirmSave() {
        saveLockSettings();
        return null;
    }
}
