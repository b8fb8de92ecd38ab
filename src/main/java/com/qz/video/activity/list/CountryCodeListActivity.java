/*
 * Lists the phone country codes from the country_codes resource array and returns the tapped one.
 */
package com.qz.video.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.rockingzoo.R;

/** Picks a phone country code; the code ("+86") goes back under "national_code". */
public class CountryCodeListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same array backs both the rows and the result, so a row's position indexes straight
        // into it.
        String[] codes = getResources().getStringArray(R.array.country_codes);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, codes));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The code is returned exactly as the array holds it, for example "+86".
            setResult(RESULT_OK, new Intent().putExtra("national_code", codes[position]));
            finish();
        });
        setContentView(list);
    }
}
