/*
 * Converts between Date and date-only yyyy-mm-dd strings using JAXB's DatatypeConverter, and
 * checks the input against a regex before parsing.
 */
package com.evtelin.top.sdk.impl.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Pattern;

import javax.xml.bind.DatatypeConverter;

public final class DateConverter {
	private static final String DATE_PATTERN = "\\d{4}-\\d{2}-\\d{2}";
	
	private DateConverter() {
	}

	public static Date toDate(String s) {
		// Pattern.matches needs the whole string to match, so input with a time or zone suffix is
		// rejected here.
		if (!Pattern.matches(DATE_PATTERN, s)) {
			throw new IllegalArgumentException("Invalid value " + s);
		}
		return DatatypeConverter.parseDate(s).getTime();
	}
	
	public static String toString(Date d) {
		// Null maps to null, so an absent date stays absent when it is marshalled.
		if (d == null)
			return null;
		final Calendar cal = new GregorianCalendar();
		cal.setTime(d);
		
		return DatatypeConverter.printDate(cal);
	}
}
