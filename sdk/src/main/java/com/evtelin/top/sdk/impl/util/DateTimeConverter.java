/*
 * Converts between Date and xsd:dateTime text through JAXB's DatatypeConverter, with toString
 * mapping a null Date to null.
 */
package com.evtelin.top.sdk.impl.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.bind.DatatypeConverter;

public final class DateTimeConverter {

	private DateTimeConverter() {
	}

	public static Date toDate(String s) {
		return DatatypeConverter.parseDateTime(s).getTime();
	}

	public static String toString(Date d) {
		if (d == null)
			return null;
		// A new GregorianCalendar uses the JVM's default time zone, so the printed offset follows
		// that zone.
		final Calendar cal = new GregorianCalendar();
		cal.setTime(d);

		return DatatypeConverter.printDateTime(cal);
	}
}
