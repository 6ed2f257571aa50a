/*
 * Tests read the pane's private controls by reflection in setUp and then drive them as a user
 * would, with clicks, row selections and cell edits. Each test checks what updatePane shows or
 * what getValuePicker returns. Cell edits go through the table's own cell editor, and only a
 * committed edit reaches the table model.
 */
package com.evdatia.osc.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evdatia.osc.field.ListValuePicker;
import com.evdatia.osc.field.ValuePickEntry;
import com.evdatia.osc.field.ValuePicker;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/**
 * Drives a ValuePickerPane through its own controls, as a property editor host and its user do.
 * The same tests run against the pane of 001_editors and of 002_editors.
 */
public class ValuePickerPaneTest {

	private ValuePickerPane pane;
	private JButton btnAdd;
	private JButton btnDelete;
	private JComboBox<?> cmbKeyValueClass;
	private JComboBox<?> cmbDisplayFormat;
	private JTable tbVList;

	@Before
	public void setUp() throws Exception {
		pane = new ValuePickerPane();
		// Each name must match a field declared in ValuePickerPane; otherwise getDeclaredField
		// throws NoSuchFieldException and every test fails in setUp.
		btnAdd = control("btnAdd");
		btnDelete = control("btnDelete");
		cmbKeyValueClass = control("cmbKeyValueClass");
		cmbDisplayFormat = control("cmbDisplayFormat");
		tbVList = control("tbVList");
	}

	@Test
	public void loadShowsEntriesFormatAndKeyClass() {
		// Both keys are Integers, so the key class shown should be Integer.class, and display
		// format 2 should select index 2 of the format combo.
		pane.updatePane(new ListValuePicker(2, Arrays.asList(new ValuePickEntry(1, "one"), new ValuePickEntry(2, "two"))));

		assertEquals(2, tbVList.getRowCount());
		assertEquals(1, tbVList.getValueAt(0, 0));
		assertEquals("two", tbVList.getValueAt(1, 1));
		assertEquals(2, cmbDisplayFormat.getSelectedIndex());
		assertEquals(Integer.class, cmbKeyValueClass.getSelectedItem());
		assertFalse(cmbKeyValueClass.isEnabled());
	}

	@Test
	public void rowsCanBeAddedBeforeUpdatePane() {
		// No updatePane call comes first, so the pane must work straight from its constructor.
		btnAdd.doClick();

		assertEquals(1, tbVList.getRowCount());
	}

	@Test
	public void editedRowsAreTakenBackInOrder() {
		pane.updatePane(null);
		for (int i = 0; i < 4; i++) btnAdd.doClick();
		// The first three rows get keys k0, k1 and k2, and each edit is committed before the next,
		// because edit reuses an editor that is still open.
		for (int row = 0; row < 3; row++) {
			edit(row, 0, "k" + row);
			assertTrue(tbVList.getCellEditor().stopCellEditing());
		}
		tbVList.setRowSelectionInterval(0, 0);
		tbVList.addRowSelectionInterval(2, 2);
		// Rows 0 and 2 (k0 and k2) are deleted, leaving k1 and the blank fourth row; the expected
		// single entry shows that the blank row is dropped.
		btnDelete.doClick();
		cmbDisplayFormat.setSelectedIndex(3);
		// Left in edit: taking the picker back commits it.
		edit(0, 1, "text");

		ListValuePicker picker = (ListValuePicker)pane.getValuePicker();

		assertEquals(3, picker.getDisplayFormat());
		List<ValuePickEntry> entries = picker.getValuePickList();
		assertEquals(1, entries.size());
		assertEquals("k1", entries.get(0).getKey());
		assertEquals("text", entries.get(0).getText());
	}

	@Test
	public void noPickerWhenEveryRowIsBlankOrDeleted() {
		pane.updatePane(new ListValuePicker(1, Arrays.asList(new ValuePickEntry("a", "A"))));
		tbVList.setRowSelectionInterval(0, 0);
		// After the only row is deleted, one blank row is added, so no row has content.
		btnDelete.doClick();
		btnAdd.doClick();
		tbVList.setRowSelectionInterval(0, 0);

		assertNull(pane.getValuePicker());
		// The blank row stays in the table until it is deleted.
		btnDelete.doClick();
		assertEquals(0, tbVList.getRowCount());
	}

	@Test
	public void keysAreReadAsTheChosenClass() {
		pane.updatePane(null);
		assertEquals(String.class, cmbKeyValueClass.getSelectedItem());
		// The key class is chosen before any row exists; adding the first row should lock it.
		cmbKeyValueClass.setSelectedItem(Integer.class);
		btnAdd.doClick();
		assertFalse(cmbKeyValueClass.isEnabled());

		edit(0, 0, "abc");
		// The text abc is no Integer, so the commit is refused and the cell stays in edit. The
		// next edit call then types into that same open editor.
		assertFalse(tbVList.getCellEditor().stopCellEditing());
		assertTrue(tbVList.isEditing());
		edit(0, 0, "7");
		assertTrue(tbVList.getCellEditor().stopCellEditing());
		// The committed value is the Integer 7, not the text.
		assertEquals(7, tbVList.getValueAt(0, 0));

		tbVList.setRowSelectionInterval(0, 0);
		btnDelete.doClick();
		// With the last row deleted, the key class can be chosen again.
		assertTrue(cmbKeyValueClass.isEnabled());
	}

	@Test
	public void anotherKindOfPickerIsHandedBack() {
		// An anonymous picker is no ListValuePicker, so the pane should show no rows, disable
		// every control and hand back the same instance.
		ValuePicker picker = new ValuePicker() {};
		pane.updatePane(picker);

		assertEquals(0, tbVList.getRowCount());
		assertFalse(btnAdd.isEnabled());
		assertFalse(btnDelete.isEnabled());
		assertFalse(cmbKeyValueClass.isEnabled());
		assertFalse(cmbDisplayFormat.isEnabled());
		assertSame(picker, pane.getValuePicker());
	}

	/** Starts editing a cell, or goes on with the one in edit, and types the text into it. */
	private void edit(int row, int column, String text) {
		// Because of the short-circuit, editCellAt runs only when no cell is in edit; otherwise
		// row and column are ignored.
		assertTrue(tbVList.isEditing() || tbVList.editCellAt(row, column));
		((JTextField)tbVList.getEditorComponent()).setText(text);
	}

	@SuppressWarnings("unchecked")
	private <T> T control(String name) throws Exception {
		Field field = ValuePickerPane.class.getDeclaredField(name);
		field.setAccessible(true);
		// T is inferred from the field the result is assigned to, so a control of another type
		// fails with ClassCastException there.
		return (T)field.get(pane);
	}
}
