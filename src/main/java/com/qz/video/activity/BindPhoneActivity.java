package com.qz.video.activity;

import com.qz.video.activity_new.activity.setting.BindNewPhoneActivity;

/**
 * Bind a phone number to the account (asked for before paid features; route oupai://user/BindPhoneActivity):
 * the same form as the bind-accounts page's, answering RESULT_OK once bound.
 */
public class BindPhoneActivity extends BindNewPhoneActivity {
}
