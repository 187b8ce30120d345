package com.drarano.kuaigou.core;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.util.DurationFormatter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The durations shown at the end of a broadcast and on the replay player. */
public class DurationFormatterTest extends AppTest {

    @Test
    public void millisecondsShowAsHoursMinutesAndSecondsWithTwoDigitsEach() {
        assertEquals("00:00:00", DurationFormatter.formatDuration(999L));
        assertEquals("01:02:03", DurationFormatter.formatDuration(3_723_000L));
        assertEquals("12:34:56", DurationFormatter.formatDuration(45_296_000L));
        assertEquals("a day and two hours", "1:02:00:00", DurationFormatter.formatDuration(93_600_000L));
    }
}
