package com.evdatia.osc.field;

import java.text.ParseException;

/**
 * Turns the text of a value field into a value, and a value into text.
 */
public interface ValueModel {

	/**
	 * @param text the text to read
	 * @return the value of the text
	 * @throws ParseException when the text is no value of this model
	 */
	Object stringToValue(String text) throws ParseException;

	/**
	 * @param value the value to write
	 * @return the text of the value, empty for null
	 */
	default String valueToString(Object value) {
		return value == null ? "" : value.toString();
	}
}
