package com.cyveno.chuangshangreliao.common.util;

import java.util.Calendar;

public class TimeUtils {

    public static String getTimeStr(long timeStamp){

        Calendar old= Calendar.getInstance();
        old.setTimeInMillis(timeStamp*1000L);

        Calendar now= Calendar.getInstance();
        if(now.get(Calendar.YEAR)== old.get(Calendar.YEAR)&& now.get(Calendar.MONTH)== old.get(Calendar.MONTH)) {
            if (now.get(Calendar.DAY_OF_MONTH) == old.get(Calendar.DAY_OF_MONTH)) {
                return old.get(Calendar.HOUR_OF_DAY)+":"+String.format("%02d", old.get(Calendar.MINUTE));
            } else if (now.get(Calendar.DAY_OF_MONTH) - old.get(Calendar.DAY_OF_MONTH) == 1) {
                return "昨天";
            } else if (now.get(Calendar.DAY_OF_MONTH) - old.get(Calendar.DAY_OF_MONTH) == 2) {
                return "前天";
            }
        }
        return "三天前";
    }

}
