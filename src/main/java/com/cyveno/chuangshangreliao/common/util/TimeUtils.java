/*
 * Formats a timestamp given in seconds as a short label for a chat list: a clock time for today,
 * and fixed day labels for older dates.
 */
package com.cyveno.chuangshangreliao.common.util;

import java.util.Calendar;

public class TimeUtils {

    public static String getTimeStr(long timeStamp){

        Calendar old= Calendar.getInstance();
        // The input is in seconds, and the 1000L multiplier makes it milliseconds as a long.
        old.setTimeInMillis(timeStamp*1000L);

        Calendar now= Calendar.getInstance();
        // calendar days from old's date to today's, also across the end of a month or year
        long days = (now.getTimeInMillis() + now.get(Calendar.ZONE_OFFSET) + now.get(Calendar.DST_OFFSET)) / 86400000L
                - (old.getTimeInMillis() + old.get(Calendar.ZONE_OFFSET) + old.get(Calendar.DST_OFFSET)) / 86400000L;
        if (days == 0) {
            // The hour is not padded but the minute is, so 09:05 becomes "9:05".
            return old.get(Calendar.HOUR_OF_DAY)+":"+String.format("%02d", old.get(Calendar.MINUTE));
        } else if (days == 1) {
            return "昨天";
        } else if (days == 2) {
            return "前天";
        }
        // Any other difference, including negative days for future timestamps, gets this label.
        return "三天前";
    }

}
