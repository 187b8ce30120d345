/*
 * Builds timestamps with Calendar in the default time zone and checks the labels
 * formatRelativeTime gives. For today the label is a part-of-day prefix plus 24-hour time; for an
 * earlier year it is the year, month and day followed by the same.
 */
package com.drarano.kuaigou.core;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.util.DateFormatUtils;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** The relative time of the message lists (system, certification and anchor messages). */
public class DateFormatUtilsTest extends AppTest {

    @Test
    public void todayShowsThePartOfDayAndTheTimeAndAnEarlierYearShowsTheFullDate() {
        assertEquals("凌晨05:59", DateFormatUtils.formatRelativeTime(today(5, 59)));
        assertEquals("中午12:05", DateFormatUtils.formatRelativeTime(today(12, 5)));
        assertEquals("晚上18:00", DateFormatUtils.formatRelativeTime(today(18, 0)));
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        lastYear.set(Calendar.MONTH, Calendar.MARCH);
        lastYear.set(Calendar.DAY_OF_MONTH, 5);
        lastYear.set(Calendar.HOUR_OF_DAY, 14);
        lastYear.set(Calendar.MINUTE, 30);
        // 5 March at 14:30 a year back must show the year, an unpadded month, the day, then the
        // prefix and 14:30.
        assertEquals(lastYear.get(Calendar.YEAR) + "年3月5日 下午14:30",
                DateFormatUtils.formatRelativeTime(lastYear.getTimeInMillis()));
    }

    /**
     * Keeps today's date and the current seconds and milliseconds, changing only the hour and
     * minute.
     */
    private static long today(int hour, int minute) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        return time.getTimeInMillis();
    }
}
