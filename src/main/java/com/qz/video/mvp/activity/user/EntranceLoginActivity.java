/*
 * Puts the phone login fragment into the activity's content view.
 */
package com.qz.video.mvp.activity.user;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.qz.video.fragment.version_new.UserLoginByTelFragment;

/** The login entrance: hosts the phone + SMS code login (UserLoginByTelFragment). */
public class EntranceLoginActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, so a replace here
        // would throw away that restored fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, UserLoginByTelFragment.Companion.newInstance(false))
                    .commit();
        }
    }
}
