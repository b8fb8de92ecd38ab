/*
 * Builder-made wrapper around the platform DatePickerDialog: Builder collects the listener and an
 * optional "yyyy-MM-dd" default, and createPicker fixes them. show parses the default, opens the
 * dialog capped at the current time, and reports the pick with a 1-based month plus a zero-padded
 * date string.
 */
package com.qz.video.view_new.pickerview.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

/** Picks a birthday (no later than today); answers year, month (1-12), day and "yyyy-MM-dd". */
public final class BirthdayPicker {

    public interface OnDateSetListener {
        void onDateSet(int year, int month, int day, String date);
    }

    private final Builder builder;

    private BirthdayPicker(Builder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        // Defaults to 1990-01-01. Each part that parses replaces only its own field, so "2001-x-5"
        // gives 2001-01-05.
        int[] d = {1990, 1, 1};
        if (builder.defaultDate != null) {
            String[] parts = builder.defaultDate.split("-");
            for (int i = 0; i < 3 && i < parts.length; i++) {
                try { d[i] = Integer.parseInt(parts[i].trim()); } catch (NumberFormatException ignored) { }
            }
        }
        // DatePickerDialog months are 0-based, so 1 is added here for the listener and subtracted
        // from the initial month below.
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, day) ->
                builder.listener.onDateSet(year, month + 1, day,
                        String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)),
                d[0], d[1] - 1, d[2]);
        // Later days are disabled, so the earliest pick is unbounded but the latest is today.
        dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        dialog.show();
    }

    public static final class Builder {
        private final OnDateSetListener listener;
        private String defaultDate;

        public Builder(Context context, OnDateSetListener listener) {
            this.listener = listener;
        }

        public Builder setDefaultDate(String date) {
            this.defaultDate = date;
            return this;
        }

        public BirthdayPicker createPicker() {
            return new BirthdayPicker(this);
        }
    }
}
