package com.game.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class DateUtils {

    static DateFormat dayFormat;

    static {
        dayFormat = new SimpleDateFormat("dd-MM-yyyy");
        dayFormat.setTimeZone(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"));
    }

    /**
     * Both times are read in the default time zone, not dayFormat's. Within one year the result is
     * the gap in day of year.
     */
    public static int daysBetween(long timeOne, long timeTwo) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeOne);
        int day1 = calendar.get(Calendar.DAY_OF_YEAR);
        int year1 = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(timeTwo);
        int day2 = calendar.get(Calendar.DAY_OF_YEAR);
        int year2 = calendar.get(Calendar.YEAR);
        // Any later year gives 1, so 31 Dec to 5 Jan of the next year counts as one day.
        if (year2 > year1)
            return 1;
        return Math.abs(day2 - day1);
    }


}
