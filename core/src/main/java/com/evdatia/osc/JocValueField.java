package com.evdatia.osc;

import com.evdatia.osc.field.StringValueModel;
import com.evdatia.osc.field.ValueModel;

import java.text.ParseException;

import javax.swing.JTextField;

/**
 * A text field whose text is turned into a value, and a value into text, by its ValueModel.
 * Without another model it edits plain text.
 */
public class JocValueField extends JTextField {

	private ValueModel model = new StringValueModel();

	/**
	 * Sets the model that turns text into a value and back.
	 * @param model the value model
	 */
	public void setModel(ValueModel model) {
		this.model = model;
	}

	/**
	 * @return the value that the model reads from the text
	 * @throws ParseException when the model cannot read the text
	 */
	public Object getValue() throws ParseException {
		return model.stringToValue(getText());
	}

	/**
	 * Shows the value as the model writes it.
	 * @param value the value to show
	 */
	public void setValue(Object value) {
		setText(model.valueToString(value));
	}
}
