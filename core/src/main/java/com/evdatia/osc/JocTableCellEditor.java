package com.evdatia.osc;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * A table cell editor that edits through a JocValueField, a plain one unless another is set.
 * The value it commits is what the field's model reads from the text; text that the model
 * cannot read is not committed and the cell stays in edit.
 */
public class JocTableCellEditor extends AbstractCellEditor implements TableCellEditor {

	private JocValueField editorComponent = new JocValueField();
	private int clickCountToStart = 2;
	private Object value;

	/**
	 * @param count the number of mouse clicks that starts editing
	 */
	public void setClickCountToStart(int count) {
		clickCountToStart = count;
	}

	/**
	 * @param editorComponent the field the cell is edited in
	 */
	public void setEditorComponent(JocValueField editorComponent) {
		this.editorComponent = editorComponent;
	}

	@Override
	public boolean isCellEditable(EventObject e) {
		return !(e instanceof MouseEvent) || ((MouseEvent)e).getClickCount() >= clickCountToStart;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		editorComponent.setValue(value);
		return editorComponent;
	}

	@Override
	public boolean stopCellEditing() {
		try {
			value = editorComponent.getValue();
		} catch (ParseException e) {
			return false;
		}
		return super.stopCellEditing();
	}

	public Object getCellEditorValue() {
		return value;
	}
}
