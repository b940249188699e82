/*
 * A DateFormat that delegates to a SimpleDateFormat with a numeric zone. It converts between that
 * format's +hhmm offset and the +hh:mm form by inserting or removing a colon before the last two
 * characters.
 */
package com.evtelin.top.sdk.impl.util;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TopDateFormat extends DateFormat {
	private static final long serialVersionUID = 1L;
	/**
	 * Z writes offsets such as +0100 with no colon, and format and parse adjust for that.
	 */
	private DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

	public TopDateFormat() {
		// Gives the base class a calendar and a number format, although formatting itself goes
		// through df.
		this.setCalendar(Calendar.getInstance());
		this.setNumberFormat(NumberFormat.getInstance());
	}

	@Override
	public Object clone() {
		TopDateFormat newDf = (TopDateFormat) super.clone();
		// SimpleDateFormat is mutable, so a clone gets its own copy of df rather than sharing it.
		newDf.df = (DateFormat) this.df.clone();
		return newDf;
	}

	@Override
	public StringBuffer format(Date date, StringBuffer toAppendTo,
			FieldPosition fieldPosition) {
		StringBuffer result = df.format(date, toAppendTo, fieldPosition);
		// Example: a text ending in +0100 gets a colon inserted at length minus 2, which gives
		// +01:00.
		result.insert(result.length() - 2, ':');
		return result;
	}

	@Override
	public Date parse(String source, ParsePosition pos) {
		final int len = source.length();
		// A colon must sit third from the end, as in +01:00. A string shorter than three
		// characters throws from charAt.
		if (source.charAt(len - 3) != ':') {
			throw new IllegalArgumentException("Unable to parse date: " + source);
		}
		StringBuffer sb = new StringBuffer(source);
		// Deletes that colon so df sees +0100. pos then indexes into the shortened text.
		sb.replace(len - 3, len - 2, "");
		return df.parse(sb.toString(), pos);
	}
}
