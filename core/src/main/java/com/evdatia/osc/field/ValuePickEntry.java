package com.evdatia.osc.field;

/**
 * One key of a list value picker with its display text.
 */
public class ValuePickEntry {

	private final Object key;
	private final String text;

	/**
	 * @param key the key value
	 * @param text the display text
	 */
	public ValuePickEntry(Object key, String text) {
		this.key = key;
		this.text = text;
	}

	public Object getKey() {
		return key;
	}

	public String getText() {
		return text;
	}
}
