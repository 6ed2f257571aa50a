package com.evdatia.osc.editors;

import com.evdatia.osc.field.ValuePickEntry;

import java.util.List;

/**
 * Helpers for the value picker editors.
 */
public class ValuePickerCode {

	/**
	 * Returns the class of the entries' keys.
	 * @param valuePickList the entries
	 * @return the class of the first key in the list, String.class when no entry has a key
	 */
	public static Class<?> getKeyValueClass(List<ValuePickEntry> valuePickList) {
		for (ValuePickEntry entry : valuePickList) {
			if (entry.getKey() != null) return entry.getKey().getClass();
		}
		return String.class;
	}
}
