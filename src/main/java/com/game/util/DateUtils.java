package com.game.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    static DateFormat dayFormat;

    static {
        dayFormat = new SimpleDateFormat("dd-MM-yyyy");
        dayFormat.setTimeZone(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"));
    }

    /**
     * Both times are read in the default time zone, not dayFormat's. The result is the number of
     * calendar days between them in either order, so 31 Dec to 5 Jan of the next year is 5.
     */
    public static int daysBetween(long timeOne, long timeTwo) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeOne);
        // Local days since the epoch, which keep counting across years.
        long day1 = (timeOne + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / TimeUnit.DAYS.toMillis(1);
        calendar.setTimeInMillis(timeTwo);
        long day2 = (timeTwo + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / TimeUnit.DAYS.toMillis(1);
        return (int) Math.abs(day2 - day1);
    }


}
