/*
 * Stores a reading time in seconds, tagged with its yyyy-MM-dd date. It reports that time only
 * when the date is the current day in the device's default time zone, and can format it as hours
 * and minutes.
 */
package com.torratix.xiaoshuo.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TodayReadTime implements Serializable {
    private String date;//yyyy-MM-dd;
    private long length;//阅读时长，单位：秒

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    /**
     * Formats the current time and compares it as a string; a null date, an earlier day or any
     * other format yields 0.
     */
    public long getTodayLength() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = simpleDateFormat.format(calendar.getTime());
        if (date.equals(this.date)) {
            return length;
        }
        return 0;
    }

    /**
     * Leftover seconds below a minute are dropped. For example, 3725 s gives hour 1 and min 2, so
     * 1时2分; 3600 s gives 1时 with no minutes; 45 s gives 0分, because an empty result always gets
     * the minutes.
     */
    public String getTodayLengthString() {
        String result = "";
        long todayLength = getTodayLength();
        long hour = todayLength / 3600;
        long min = (todayLength % 3600) / 60;
        if (hour != 0) {
            result += hour;
            result += "时";
        }
        if (result.length() == 0) {
            result += min;
            result += "分";
        } else if (min != 0) {
            result += min;
            result += "分";
        }
        return result;
    }
}
