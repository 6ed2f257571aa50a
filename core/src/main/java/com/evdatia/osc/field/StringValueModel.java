package com.evdatia.osc.field;

/**
 * A value model whose value is the text as is.
 */
public class StringValueModel implements ValueModel {

	public Object stringToValue(String text) {
		return text;
	}
}
