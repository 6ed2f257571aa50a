/*
 * Reads and writes dates in one fixed pattern, and reads blank or whitespace text as null.
 */
package com.evdatia.osc.field;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A value model of dates written as yyyy-MM-dd; empty text is no date.
 */
public class DateValueModel implements ValueModel {

	private static final String PATTERN = "yyyy-MM-dd";

	public Object stringToValue(String text) throws ParseException {
		String trimmed = text.trim();
		if (trimmed.isEmpty()) return null;
		SimpleDateFormat format = new SimpleDateFormat(PATTERN);
		// With lenient parsing, an out-of-range month or day would roll over into another date
		// instead of throwing ParseException.
		format.setLenient(false);
		return format.parse(trimmed);
	}

	@Override
	public String valueToString(Object value) {
		// A value that is no Date falls back to toString, and null becomes empty text.
		return value instanceof Date ? new SimpleDateFormat(PATTERN).format(value) : ValueModel.super.valueToString(value);
	}
}
