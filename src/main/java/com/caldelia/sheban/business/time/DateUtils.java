/*
 * Static helpers that convert between epoch milliseconds, Calendar and Date, build and format
 * dates, and cut a timestamp down to the start of its day, all using the default time zone and
 * locale. Parsing helpers signal failure by returning 0, which parseStartOfDay passes straight on.
 * The private constructor throws, so the class is only used through its static methods.
 */
package com.caldelia.sheban.business.time;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.sheban.core.exception.WTFException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    private DateUtils() {
        throw new WTFException();
    }

    @NonNull
    public static Calendar toCalendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    @NonNull
    public static Date toDate(long millis) {
        return new Date(millis);
    }

    /**
     * 获取{@code timestamp}当天开始的时间 {@code 2017-11-17 11:06:15} -> {@code 2017-11-17 00:00:00}
     *
     * @param timestamp 时间
     * @return 当天开始的时间
     */
    public static long startOfDay(long timestamp) {
        // Reads the local year, month and day of the timestamp, then sets them on a cleared
        // Calendar, whose hour, minute, second and millisecond stay zero. A timestamp at 23:30
        // local time on some day therefore maps to 00:00 of that same day, not of the next.
        Calendar calendar = toCalendar(timestamp);
        Calendar startOfDay = Calendar.getInstance();
        startOfDay.clear();
        startOfDay.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        return startOfDay.getTimeInMillis();
    }

    /**
     * @param dateString 时间字符串
     * @param format     格式
     * @return {@code dateString} 对应时间，0表示异常
     */
    public static long parseTimeMillis(@Nullable String dateString, @NonNull String format) {
        // A string that parses to exactly the epoch also returns 0, so callers cannot tell it
        // apart from a null or unparseable input. A malformed pattern makes the SimpleDateFormat
        // constructor throw IllegalArgumentException, which is not caught here.
        if (dateString == null) {
            return 0;
        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
            return simpleDateFormat.parse(dateString).getTime();
        } catch (ParseException parseException) {
            return 0;
        }
    }

    /**
     * 年月日组合成时间戳
     *
     * @param year       年
     * @param month      月(1~12)
     * @param dayOfMonth 日
     * @return 时间戳
     */
    public static long dateToMillis(int year, int month, int dayOfMonth) {
        // Calendar is lenient by default, so out-of-range values roll over: month 13 becomes
        // January of the next year, and day 32 of a 31-day month becomes day 1 of the following
        // month. The cleared time fields make the result local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, dayOfMonth);
        return calendar.getTimeInMillis();
    }

    /**
     * 格式化时间戳
     *
     * @param millis 时间戳
     * @param format {@link java.text.DateFormat}
     * @return 格式化输出
     */
    @NonNull
    public static String formatTime(long millis, @NonNull String format) {
        Date date = toDate(millis);
        // A new formatter each call, since SimpleDateFormat instances are not safe to share across
        // threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    /**
     * @param dateString 时间字符串
     * @param format     格式
     * @return {@code dateString} 对应当天开始的时间，0表示异常
     */
    public static long parseStartOfDay(@Nullable String dateString, @NonNull String format) {
        // The zero check keeps the failure value from being moved to the start of its local day,
        // which would no longer be 0.
        long millis = parseTimeMillis(dateString, format);
        if (millis == 0) {
            return 0;
        } else {
            return startOfDay(millis);
        }
    }

    /**
     * @param days 天数
     * @return {@code days}天对应的毫秒数
     */
    public static long daysToMillis(int days) {
        // The first constant is a long, so the product is computed in long and does not overflow
        // for large day counts; daysToMillis(2) gives 2 × 1000 × 3600 × 24 = 172,800,000.
        return days * DateUtils.MILLIS_PER_SECOND * DateUtils.SECONDS_PER_HOUR * DateUtils.HOURS_PER_DAY;
    }

    private static final long MILLIS_PER_SECOND = 1000;
    private static final long MINUTES_PER_HOUR = 60;
    private static final long HOURS_PER_DAY = 24;
    /**
     * 60 × 60 = 3600 seconds.
     */
    private static final long SECONDS_PER_HOUR = MINUTES_PER_HOUR * 60;
}
