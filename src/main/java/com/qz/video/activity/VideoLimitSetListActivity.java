/*
 * Builds the watch-limit chooser in code: one radio button per offered type, with the type stored
 * in its tag, plus a number field that appears only while the paid type (7) is checked. Confirm
 * checks the choice and the price, returns both and closes the page. The helpers read the checked
 * type from the tags, check that a price is a positive integer, and pick each type's label.
 */
package com.qz.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.qz.video.utils.ToastUtils2;
import com.rockingzoo.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Who may watch the live to be started (route oupai://user/VideoLimitSetListActivity from the prepare screen):
 * one of the offered types ("extra_video_limit_types_id": 0 public, 2 private, 7 paid, 9 special), the current
 * one ("extra_video_limit_type") checked; paid asks the ticket price. Answers the type and
 * "extra_key_pay_money" with RESULT_OK.
 */
public class VideoLimitSetListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_simple_page);
        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.video_limit_title);
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
        LinearLayout page = (LinearLayout) findViewById(R.id.screens_page_text).getParent();
        ArrayList<Integer> types = getIntent().getIntegerArrayListExtra("extra_video_limit_types_id");
        // Without offered types the choices fall back to public, private and paid.
        if (types == null || types.isEmpty()) types = new ArrayList<>(Arrays.asList(0, 2, 7));
        int current = getIntent().getIntExtra("extra_video_limit_type", 0);

        RadioGroup group = new RadioGroup(this);
        EditText money = new EditText(this);
        money.setId(R.id.et_video_limit_money);
        money.setInputType(InputType.TYPE_CLASS_NUMBER);
        money.setHint(R.string.video_limit_money_hint);
        // If the current type is not among those offered, nothing starts checked and confirm does
        // nothing until the user picks one.
        for (int type : types) {
            RadioButton option = new RadioButton(this);
            option.setId(View.generateViewId());
            option.setTag(type);
            option.setText(label(type));
            group.addView(option);
            // The button is checked before the change listener exists, so the listener does not
            // run for the starting choice.
            if (type == current) option.setChecked(true);
        }
        group.setOnCheckedChangeListener((g, id) -> money.setVisibility(checkedType(g) == 7 ? View.VISIBLE : View.GONE));
        // For that reason the price field's starting visibility is set here directly, from the
        // current type.
        money.setVisibility(current == 7 ? View.VISIBLE : View.GONE);
        page.addView(group);
        page.addView(money);

        TextView done = findViewById(R.id.tv_title_fun);
        done.setVisibility(View.VISIBLE);
        done.setText(R.string.confirm);
        done.setOnClickListener(v -> {
            int type = checkedType(group);
            // A result of -1 means no button is checked.
            if (type < 0) return;
            String price = money.getText().toString().trim();
            // A paid choice needs a price above zero: "0" or an empty field shows the hint as a
            // toast, and a value too large for an int fails to parse and is rejected the same way.
            if (type == 7 && (TextUtils.isEmpty(price) || !isPositive(price))) {
                ToastUtils2.showToast(this, R.string.video_limit_money_hint);
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("extra_video_limit_type", type)
                    .putExtra("extra_key_pay_money", type == 7 ? price : "0"));
            finish();
        });
    }

    private static boolean isPositive(String price) {
        try {
            return Integer.parseInt(price) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static int checkedType(RadioGroup group) {
        View checked = group.findViewById(group.getCheckedRadioButtonId());
        // The tag holds the Integer set when the button was built, so it unboxes to the type.
        return checked == null ? -1 : (int) checked.getTag();
    }

    /**
     * Any type not listed here, including 0, gets the public label.
     */
    private static int label(int type) {
        switch (type) {
            case 2: return R.string.home_video_private;
            case 7: return R.string.home_video_paid;
            case 9: return R.string.video_limit_special;
            default: return R.string.home_video_public;
        }
    }
}
