/*
 * Helpers for converting, formatting and displaying dates and durations for the UI: they parse
 * fixed "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss" strings, compute ages, zodiac signs and day counts,
 * and turn elapsed or remaining time into localized strings taken from Android resources. Most
 * methods build a new SimpleDateFormat per call and keep no state between calls. The exception is
 * formatDuration, which writes into one static StringBuilder through one static Formatter and a
 * shared argument array. Each call clears and refills that shared state. Constellation lookup goes
 * through parseYearMonthDay, which in turn uses parseDate.
 */
package com.talteren.bridge.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import app.res.R;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class TimeUtils {

    public static long minute = 60;
    public static long hour = minute * 60;
    public static long day = hour * 24;
    public static long month = day * 30;
    public static long year = month * 12;
    public static long fiveMinutes = minute * 5;

    /**
     * Five slots reused by every formatDuration call, in the order hours, total minutes, minutes
     * within the hour, total seconds, seconds within the minute.
     */
    private static final Object[] formatArgs = new Object[5];
    private static StringBuilder formatBuilder = new StringBuilder();
    private static Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    public static int[] constellationDays = new int[]{20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};

    private static final int[] constellationNameIds = {
            R.string.constellation_aquarius,
            R.string.constellation_pisces,
            R.string.constellation_aries,
            R.string.constellation_taurus,
            R.string.constellation_gemini,
            R.string.constellation_cancer,
            R.string.constellation_leo,
            R.string.constellation_virgo,
            R.string.constellation_libra,
            R.string.constellation_scorpio,
            R.string.constellation_sagittarius,
            R.string.constellation_capricorn
    };

    /**
     * Day of each month (January first) on which the sign at the same index of
     * constellationNameIds begins; any earlier day belongs to the previous sign.
     */
    private static final int[] constellationCutoffDays = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /**
     * Parsing with a ParsePosition returns null instead of throwing when the text does not match,
     * and it ignores any trailing text after the date.
     */
    private static Date parseDate(String timeStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.parse(timeStr, new ParsePosition(0));
    }
    /**
     * The string must either be empty, which yields the current time, or match "yyyy-MM-dd
     * HH:mm:ss", because the parsed Date is dereferenced directly.
     */
    public static long toMillis(String time) {
        return parseDateTime(time).getTime();
    }

    private static Date parseDateTime(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        ParsePosition pos = new ParsePosition(0);
        Date orderTime = null;
        if (TextUtils.isEmpty(str)) {
            orderTime = new Date();
        } else {
            orderTime = format.parse(str, pos);
        }
        return orderTime;
    }
    public static String formatDateTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(date);
    }
    /**
     * Returns 0 when the birthday can't be parsed or lies in the future. Otherwise it subtracts
     * the years and takes one off if this year's birthday has not yet come. For example, a birth
     * on the 15th of June read on the 14th of June, 24 calendar years later, gives 24 - 1 = 23.
     */
    public static int getAge(String strBirthday) {
        Date birthday = parseDate(strBirthday);

        Calendar cal = Calendar.getInstance();

        if (birthday == null || cal.getTime().before(birthday)) {
            return 0;
        }

        // The current fields must be read before cal is reused for the birthday.
        int yearNow = cal.get(Calendar.YEAR);

        int monthNow = cal.get(Calendar.MONTH);

        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(birthday);

        int yearBirth = cal.get(Calendar.YEAR);

        int monthBirth = cal.get(Calendar.MONTH);

        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        int age = yearNow - yearBirth;

        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) age--;
            } else {
                age--;
            }
        }

        return age;
    }

    /**
     * Month is 1-based. Example: March 15 gives index 2, and 15 < 21 steps back to 1, which is
     * Pisces. January 10 steps back to -1 and wraps to the last entry, Capricorn.
     */
    public static String getConstellation(Context mContext, int month, int day) {
        int index = month - 1;
        index = day < constellationCutoffDays[index] ? index - 1 : index;
        if (index >= 0) {
            return mContext.getString(constellationNameIds[index]);
        } else {
            return mContext.getString(constellationNameIds[constellationNameIds.length - 1]);
        }
    }

    /**
     * Returns "" when the birthday does not parse as "yyyy-MM-dd".
     */
    public static String getConstellationOf(Context mContext, String strBirthday) {
        int[] mDates = parseYearMonthDay(strBirthday);
        return (mDates != null && mDates.length == 3? TimeUtils.getConstellation(mContext, mDates[1], mDates[2]) : "");
    }

    /**
     * A value with 13 or more digits is treated as milliseconds and reduced to seconds. The result
     * is whole days ahead, truncated, so 172800 seconds ahead gives 2 and anything in the past
     * gives 0.
     */
    public static int getDaysUntil(long time) {
        time = ("" + time).length() >= 13? time/1000 : time;
        long now = (int)(System.currentTimeMillis() / 1000);
        if (time > now) {
            return (int)((time - now)/day);
        } else {
            return 0;
        }
    }

    /**
     * Picks the long format from one hour upward. For 3725000 ms the duration is 3725 s, so the
     * arguments are 1, 62, 2, 3725, 5. The returned String is copied out of the shared builder,
     * which the next call clears.
     */
    public static String formatDuration(Context context, long durationMs) {
        long duration = durationMs / 1000;
        String format = context.getString(duration < 60 * 60 ? R.string.duration_format_short : R.string.duration_format_long);
        formatBuilder.setLength(0);
        final Object[] timeArgs = formatArgs;
        timeArgs[0] = duration / 3600;
        timeArgs[1] = duration / 60;
        timeArgs[2] = (duration / 60) % 60;
        timeArgs[3] = duration;
        timeArgs[4] = duration % 60;
        return formatter.format(format, timeArgs).toString();
    }

    /**
     * Formats with Locale.CHINA rather than the default locale, and the pattern comes from the
     * caller.
     */
    public static String formatTime(long milliseconds, String formatType) {
        SimpleDateFormat sdf= new SimpleDateFormat(formatType, Locale.CHINA);
        return sdf.format(milliseconds);
    }

    /**
     * Reads only "yyyy-MM-dd HH:mm:ss" input and returns "" for empty or unreadable text.
     */
    public static String convertDateFormat(String dateStr, String dateFormatType) {
        if(TextUtils.isEmpty(dateStr)) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());


        Date date = format.parse(dateStr, new ParsePosition(0));
        if(date == null) {
            return "";
        }

        SimpleDateFormat targetFormat = new SimpleDateFormat(dateFormatType, Locale.CHINA);
        return targetFormat.format(date);
    }

    /**
     * A timestamp with fewer than 13 digits is taken as seconds and scaled to milliseconds. The
     * formatted day is then inserted into the expire_time resource string.
     */
    public static String formatExpireTime(Context context, long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        String expireTime = "";
        if (("" + timestamp).length() < 13) {
            timestamp = timestamp * 1000;
        }
        expireTime = format.format(new Date(timestamp));
        return String.format(context.getString(R.string.expire_time), expireTime);
    }

    /**
     * beginTime is in milliseconds. Elapsed time is bucketed into minutes, hours, days (under 7)
     * and weeks (under 30 days), each truncated; 90 minutes gives "1" hour. From 30 days on, the
     * plain date is shown instead.
     */
    public static String formatTimeAgo(Context mContext, long beginTime) {
        String timeText = "";
        long duration = System.currentTimeMillis() - beginTime;
        if (duration < 1 * 60 * 1000) {
            timeText = mContext.getString(R.string.just_now);
        } else if (duration < 60 * 60 * 1000) {
            timeText = mContext.getString(R.string.before_minute, String.valueOf(duration / (60 * 1000)));
        } else if (duration < 24 * 60 * 60 * 1000) {
            timeText = mContext.getString(R.string.before_hour, String.valueOf(duration / (60 * 60 * 1000)));
        } else if (duration < 7 * 24 * 60 * 60 * 1000) {
            timeText = mContext.getString(R.string.before_day, String.valueOf(duration / (24 * 60 * 60 * 1000)));
        } else if (duration < 30L * 24 * 60 * 60 * 1000) {
            timeText = mContext.getString(R.string.before_week, String.valueOf(duration / (7 * 24 * 60 * 60 * 1000)));
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            timeText = sdf.format(beginTime);
        }
        return timeText;
    }

    /**
     * Uses the same buckets as formatTimeAgo, but past 30 days it shows only month and day.
     */
    public static String formatTimeAgoFromString(Context context, String beginTime) {
        if (TextUtils.isEmpty(beginTime)) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        beginTime = beginTime.trim();
        // A string with slashes and a space switches to the slash pattern; one that neither
        // pattern reads gives "".
        if(beginTime.contains("/") && beginTime.contains(" ")){
            format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        }
        Date beginDate = format.parse(beginTime, new ParsePosition(0));
        if (beginDate == null) {
            return "";
        }
        long beginTimes = beginDate.getTime();

        long duration = System.currentTimeMillis() - beginTimes;
        String timeText = "";
        if (duration < 1 * 60 * 1000) {
            timeText = context.getString(R.string.just_now);
        } else if (duration < 60 * 60 * 1000) {
            timeText = context.getString(R.string.before_minute, String.valueOf(duration / (60 * 1000)));
        } else if (duration < 24 * 60 * 60 * 1000) {
            timeText = context.getString(R.string.before_hour, String.valueOf(duration / (60 * 60 * 1000)));
        } else if (duration < 7 * 24 * 60 * 60 * 1000) {
            timeText = context.getString(R.string.before_day, String.valueOf(duration / (24 * 60 * 60 * 1000)));
        } else if (duration < 30L * 24 * 60 * 60 * 1000) {
            timeText = context.getString(R.string.before_week, String.valueOf(duration / (7 * 24 * 60 * 60 * 1000)));
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd", Locale.getDefault());
            timeText = sdf.format(beginDate);
        }
        return timeText;
    }

    /**
     * Every comparison is strict, so exactly 60 seconds still counts as just now and exactly one
     * day is reported as 24 hours. Months count as 30 days and years as 365.
     */
    public static String formatSecondsAgo(Context mContext, long releaseSeconds) {
        String releaseText;
        if (releaseSeconds > 365 * 24 * 60 * 60) {
            releaseText = mContext.getString(R.string.before_year, String.valueOf(releaseSeconds / (365 * 24 * 60 * 60)));
        } else if (releaseSeconds > 30 * 24 * 60 * 60) {
            releaseText = mContext.getString(R.string.before_month, String.valueOf(releaseSeconds / (30 * 24 * 60 * 60)));
        } else if (releaseSeconds > 7 * 24 * 60 * 60) {
            releaseText = mContext.getString(R.string.before_week, String.valueOf(releaseSeconds / (7 * 24 * 60 * 60)));
        } else if (releaseSeconds > 24 * 60 * 60) {
            releaseText = mContext.getString(R.string.before_day, String.valueOf(releaseSeconds / (24 * 60 * 60)));
        } else if (releaseSeconds > 60 * 60) {
            releaseText = mContext.getString(R.string.before_hour, String.valueOf(releaseSeconds / (60 * 60)));
        } else if (releaseSeconds > 60) {
            releaseText = mContext.getString(R.string.before_minute, String.valueOf(releaseSeconds / 60));
        }else {
            releaseText = mContext.getString(R.string.just_now);
        }
        return releaseText;
    }

    /**
     * Returns year, 1-based month and day of month, or null when the string does not parse.
     */
    private static int[] parseYearMonthDay(String birthDate) {
        Date mDate = parseDate(birthDate);
        if (mDate == null) {
            return null;
        }
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(mDate);
        int[] mDates = new int[3];
        mDates[0] = mCalendar.get(Calendar.YEAR);
        mDates[1] = mCalendar.get(Calendar.MARCH) + 1;
        mDates[2] = mCalendar.get(Calendar.DAY_OF_MONTH);
        return mDates;
    }

    /**
     * Both bounds are exclusive. An empty argument or text that fails to parse gives false,
     * because the ParseException is caught.
     */
    public static boolean isNowBetween(String begainTime, String endTime) {
        boolean result = false;
        if (TextUtils.isEmpty(begainTime) || TextUtils.isEmpty(endTime)) {
            return result;
        }
        Date nowTime = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            Date start = format.parse(begainTime);
            Date end = format.parse(endTime);
            if (start.before(nowTime) && end.after(nowTime)) {
                result = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * startSeconds is negated, so a start still in the future arrives as a negative number. For
     * -7200, 7200 seconds remain, which shows "2" hours after the countdown heading. Under 30
     * seconds the will-start text is shown, and from 30 to 60 the seconds themselves.
     */
    public static void showLiveCountdown(Context context, long startSeconds, TextView textView) {
        long remainSeconds = -startSeconds;
        if (remainSeconds < 30) {
            textView.setText(context.getString(R.string.video_schedule_will_start_live));
        } else if (remainSeconds <= 60) {
            textView.setText(context.getString(R.string.countdown_second, remainSeconds));
        } else if (remainSeconds > 24 * 3600) {
            long remainDay = remainSeconds / (24 * 3600);
            String beforeStart = context.getString(R.string.video_schedule_countdown_head);
            textView.setText(beforeStart + context.getString(R.string.countdown_day, remainDay));
        } else if (remainSeconds > 3600) {
            long remainHour = remainSeconds / 3600;
            String beforeStart = context.getString(R.string.video_schedule_countdown_head);
            textView.setText(beforeStart + context.getString(R.string.countdown_hour, remainHour));
        } else if (remainSeconds > 60) {
            long remainMinute = remainSeconds / 60;
            String beforeStart = context.getString(R.string.video_schedule_countdown_head);
            textView.setText(beforeStart + context.getString(R.string.countdown_minute, remainMinute));
        }
    }

    /**
     * Units are chosen by strict comparison, so exactly 3600 seconds shows 60 minutes and exactly
     * 60 seconds shows 60 seconds.
     */
    public static void showCountdown(Context context, long countdownSeconds, TextView textView) {
        if (countdownSeconds > 24 * 3600) {
            long countdownDay = countdownSeconds / (24 * 3600);
            textView.setText(context.getString(R.string.countdown_day, countdownDay));
        } else if (countdownSeconds > 3600) {
            long countdownHour = countdownSeconds / 3600;
            textView.setText(context.getString(R.string.countdown_hour, countdownHour));
        } else if (countdownSeconds > 60) {
            long countdownMinute = countdownSeconds / 60;
            textView.setText(context.getString(R.string.countdown_minute, countdownMinute));
        } else {
            textView.setText(context.getString(R.string.countdown_second, countdownSeconds));
        }
    }

}
