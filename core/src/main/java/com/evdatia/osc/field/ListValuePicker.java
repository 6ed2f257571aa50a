package com.evdatia.osc.field;

import java.util.ArrayList;
import java.util.List;

/**
 * A value picker that offers a list of keys with their display texts.
 */
public class ListValuePicker implements ValuePicker {

	private final int displayFormat;
	private final List<ValuePickEntry> valuePickList;

	/**
	 * @param displayFormat 0 UI defaults, 1 key only, 2 text only, 3 key and text
	 * @param valuePickList the entries, in order; the picker keeps its own copy
	 */
	public ListValuePicker(int displayFormat, List<ValuePickEntry> valuePickList) {
		this.displayFormat = displayFormat;
		this.valuePickList = new ArrayList<>(valuePickList);
	}

	public int getDisplayFormat() {
		return displayFormat;
	}

	public List<ValuePickEntry> getValuePickList() {
		return valuePickList;
	}
}
