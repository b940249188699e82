/*
 * Checks the date rules. DateConverter accepts only plain yyyy-MM-dd dates. DateTimeConverter
 * keeps the instant whatever offset it is given. TopDateFormat writes, and requires, a colon in
 * the offset.
 */
package com.evtelin.top.sdk.impl.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.text.ParseException;
import java.util.Date;

import org.junit.Test;

public class DateRulesTest {

    @Test
    public void dateConverterTakesOnlyPlainDates() {
        // Only the first ten characters, the date part, of toString's output are compared.
        assertEquals("2026-12-10", DateConverter.toString(DateConverter.toDate("2026-12-10")).substring(0, 10));
        // A full date-time and a day.month.year form are both refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> DateConverter.toDate("2026-12-10T15:16:41Z"));
        assertThrows(IllegalArgumentException.class, () -> DateConverter.toDate("10.12.2026"));
    }

    @Test
    public void dateTimeConverterKeepsTheInstant() {
        Date date = DateTimeConverter.toDate("2026-12-10T15:16:41+02:00");
        // The +02:00 offset means 15:16:41 local time is 13:16:41 UTC.
        assertEquals(Date.from(java.time.Instant.parse("2026-12-10T13:16:41Z")), date);
        assertEquals(date, DateTimeConverter.toDate(DateTimeConverter.toString(date)));
    }

    @Test
    public void topDateFormatWritesAndWantsTheOffsetColon() throws ParseException {
        TopDateFormat format = new TopDateFormat();
        Date date = new Date(1796915801000L);
        String text = format.format(date);
        // The pattern requires the offset as ±hh:mm; passing text as the message shows the actual
        // output when the match fails.
        assertTrue(text, text.matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}[+-]\\d{2}:\\d{2}"));
        assertEquals(date, format.parse(text));
        // An offset without a colon, such as +0000, is refused with IllegalArgumentException, not
        // ParseException.
        assertThrows(IllegalArgumentException.class, () -> format.parse("2026-12-10T15:16:41+0000"));
    }
}
