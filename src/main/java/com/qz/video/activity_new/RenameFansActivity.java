/*
 * Edits a name in a text field built in code and sends it when Save is tapped. On success it posts
 * EventBusMessage 56 and closes; on failure it toasts the error's message and stays open.
 */
package com.qz.video.activity_new;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.utils.ToastUtils2;
import com.rockingzoo.R;

import app.lotus.api.LotusApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/** Renames the anchor's own fan group (extra fans_group_name: the current name); success posts EB 56 so the fan panels reload. */
public class RenameFansActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText name = new EditText(this);
        name.setText(getIntent().getStringExtra("fans_group_name"));
        Button save = new Button(this);
        save.setText(R.string.rename_fans_save);
        // The text is trimmed before sending, so a blank entry goes out as an empty string, and
        // each tap sends a new request.
        save.setOnClickListener(v -> LotusApi.renameFile(name.getText().toString().trim())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> {
                    // The event is posted before finish, so listeners receive it while this screen
                    // is still closing.
                    EventBus.getDefault().post(new EventBusMessage(56));
                    finish();
                }, e -> ToastUtils2.showToast(this, e.getMessage())));
        root.addView(name);
        root.addView(save);
        setContentView(root);
    }
}
