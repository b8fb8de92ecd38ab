// Stand-in for the cocosw BottomSheet library: a dialog listing the sheet's entries.
package com.cocosw.bottomsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomSheet extends Dialog {
    BottomSheet(Activity activity) {
        super(activity);
    }

    public static class Builder {
        private final Activity activity;
        private final LinearLayout list;
        private DialogInterface.OnClickListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
            list = new LinearLayout(activity);
            list.setOrientation(LinearLayout.VERTICAL);
        }

        public Builder sheet(int id, CharSequence text) {
            TextView item = new TextView(activity);
            item.setId(id);
            item.setText(text);
            item.setPadding(48, 36, 48, 36);
            list.addView(item);
            return this;
        }

        public Builder listener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds an ordinary, centred Dialog with a plain list of text rows, whereas the library
         * shows the entries in a sheet at the bottom of the screen.
         */
        public BottomSheet build() {
            BottomSheet sheet = new BottomSheet(activity);
            for (int i = 0; i < list.getChildCount(); i++) {
                int id = list.getChildAt(i).getId();
                list.getChildAt(i).setOnClickListener(v -> {
                    sheet.dismiss();
                    if (listener != null) listener.onClick(sheet, id);
                });
            }
            sheet.setContentView(list);
            return sheet;
        }
    }
}
