package com.evdatia.osc.field;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;

/**
 * A value model of numbers of one class: Byte, Short, Integer, Long, Float, Double, BigInteger
 * or BigDecimal. Empty text is no number; text that is no number of the class is refused.
 */
public class NumberValueModel implements ValueModel {

	private final Class<?> numberClass;

	/**
	 * @param numberClass the class of the numbers
	 */
	public NumberValueModel(Class<?> numberClass) {
		this.numberClass = numberClass;
	}

	public Object stringToValue(String text) throws ParseException {
		String trimmed = text.trim();
		if (trimmed.isEmpty()) return null;
		try {
			BigDecimal number = new BigDecimal(trimmed);
			if (numberClass == Byte.class) return number.byteValueExact();
			if (numberClass == Short.class) return number.shortValueExact();
			if (numberClass == Integer.class) return number.intValueExact();
			if (numberClass == Long.class) return number.longValueExact();
			if (numberClass == Float.class) return number.floatValue();
			if (numberClass == Double.class) return number.doubleValue();
			if (numberClass == BigInteger.class) return number.toBigIntegerExact();
			return number;
		} catch (NumberFormatException | ArithmeticException e) {
			throw new ParseException(text, 0);
		}
	}
}
