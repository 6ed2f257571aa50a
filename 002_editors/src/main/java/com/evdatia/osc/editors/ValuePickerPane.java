/*
 * Provides a Swing panel that edits a list-style value picker as a two-column table of key and
 * display-text rows, with add and delete buttons, a combo choosing the key's value class and a
 * combo choosing the display format. updatePane loads a picker into the private table model and
 * sets which controls are enabled. getValuePicker turns the non-blank rows back into a new
 * ListValuePicker, or hands back the loaded picker untouched when the pane was locked because that
 * picker was not a list picker. The key-class combo drives both the key cell editor's value model
 * and the model's column-0 class, and it is enabled only while the table has no rows.
 */
package com.evdatia.osc.editors;

import com.evdatia.osc.BeanInfoResource;
import com.evdatia.osc.JocTableCellEditor;
import com.evdatia.osc.JocValueField;
import com.evdatia.osc.OrchidUtils;
import com.evdatia.osc.field.DateValueModel;
import com.evdatia.osc.field.ListValuePicker;
import com.evdatia.osc.field.NumberValueModel;
import com.evdatia.osc.field.StringValueModel;
import com.evdatia.osc.field.ValueModel;
import com.evdatia.osc.field.ValuePickEntry;
import com.evdatia.osc.field.ValuePicker;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

public class ValuePickerPane extends JPanel {

    /**
     * Builds every component first, wires the listeners, lays them out, and only then calls
     * setUpTable, which replaces the placeholder table model and fills the key-class combo.
     */
    public ValuePickerPane() {
        this.cedKeyValue = new JocTableCellEditor();
        this.vlfKeyValue = new JocValueField();
        this.cedDisplayText = new JocTableCellEditor();
        this.jToolBar1 = new JToolBar();
        this.btnAdd = new JButton();
        this.btnDelete = new JButton();
        this.lbWarning = new JLabel();
        this.jScrollPane1 = new JScrollPane();
        this.tbVList = new JTable();
        this.jLabel1 = new JLabel();
        this.cmbKeyValueClass = new JComboBox<>();
        this.jLabel2 = new JLabel();
        this.cmbDisplayFormat = new JComboBox<>();

        // A single click starts editing a key cell, and the editing component is the value field
        // whose model tracks the selected key class.
        cedKeyValue.setClickCountToStart(1);
        cedKeyValue.setEditorComponent(vlfKeyValue);

        vlfKeyValue.setText("jocValueField1");

        cedDisplayText.setClickCountToStart(1);

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        btnAdd.setIcon(new ImageIcon(getClass().getResource("/com/evdatia/osc/img/plus.png"))); // NOI18N
        btnAdd.setFocusable(false);
        btnAdd.setHorizontalTextPosition(SwingConstants.CENTER);
        btnAdd.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnAdd.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // The row insertion event reaches the listener set up in setUpTable, which
                // disables the key-class combo as soon as the table is no longer empty.
                listPickerModel.appendRow();
            }
        });
        jToolBar1.add(btnAdd);

        btnDelete.setIcon(new ImageIcon(getClass().getResource("/com/evdatia/osc/img/minus.png"))); // NOI18N
        btnDelete.setFocusable(false);
        btnDelete.setHorizontalTextPosition(SwingConstants.CENTER);
        btnDelete.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnDelete.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                int[] selectedRows = tbVList.getSelectedRows();
                // Rows are removed from the highest selected index down so that each removal
                // leaves the indices still to be removed valid; with rows 1 and 3 selected, row 3
                // goes first, then row 1, whereas ascending order would remove row 1 and then the
                // row originally at index 4.
                for (int i = selectedRows.length - 1; i >= 0; i--) {
                    listPickerModel.removeRow(selectedRows[i]);
                }
            }
        });
        jToolBar1.add(btnDelete);

        lbWarning.setForeground(new Color(0, 0, 204));
        lbWarning.setText(BeanInfoResource.getString("TIP_ONLY_LIST_PICKER"));

        // Placeholder model only; setUpTable replaces it with the ListPickerModel.
        tbVList.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tbVList);

        jLabel1.setText(BeanInfoResource.getString("KEY_VALUE_CLASS_LABEL"));

        cmbKeyValueClass.addActionListener(new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent evt) {
                // Combo items are the Class keys of VALUE_MODELS, so the cast holds and the map
                // lookup finds the matching value model for the key editor.
                Object keyValueClass = cmbKeyValueClass.getSelectedItem();
                vlfKeyValue.setModel(VALUE_MODELS.get(keyValueClass));
                listPickerModel.setKeyValueClass((Class) keyValueClass);
            }
        });

        jLabel2.setText(BeanInfoResource.getString("DISPLAY_FORMAT_LABEL"));

        // The item index, 0 to 3, is the display-format number that getValuePicker writes and
        // updatePane reads back.
        cmbDisplayFormat.setModel(new DefaultComboBoxModel<String>(new String[]{"UI Defaults", "Key only", "Text only", "Key and Text"}));
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel1).addComponent(jLabel2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(cmbKeyValueClass, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addComponent(cmbDisplayFormat, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE).addGap(0, 0, Short.MAX_VALUE))).addContainerGap()).addGroup(layout.createSequentialGroup().addGap(10, 10, 10).addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(335, 335, 335)).addGroup(layout.createSequentialGroup().addGap(10, 10, 10).addComponent(lbWarning, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGroup(layout.createSequentialGroup().addGap(10, 10, 10).addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE).addGap(10, 10, 10))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(lbWarning).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel2).addComponent(cmbDisplayFormat, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel1).addComponent(cmbKeyValueClass, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 252, Short.MAX_VALUE).addContainerGap())
        );
        setUpTable();
    }

    private void setUpTable() {
        // The model is created before the combo is filled, because a selection change in the combo
        // runs its action listener, which calls into listPickerModel.
        listPickerModel = new ListPickerModel();
        listPickerModel.addTableModelListener(new TableModelListener() {

            public void tableChanged(TableModelEvent tme) {
                // Every model event recomputes this, including cell edits, so the key class can be
                // switched only when no rows exist whose keys were entered under the old class.
                cmbKeyValueClass.setEnabled(listPickerModel.getRowCount() == 0);
            }
        });
        // Items appear in the iteration order of the backing HashSet, which is unspecified, not in
        // the order the entries were added.
        for (Map.Entry<Object, ValueModel> entry : VALUE_MODELS.entrySet()) {
            ((DefaultComboBoxModel) cmbKeyValueClass.getModel()).addElement(entry.getKey());
        }
        tbVList.setModel(listPickerModel);
        TableColumnModel tcm = tbVList.getColumnModel();
        // Column 0 edits keys through the typed value field; column 1 edits plain display text.
        tcm.getColumn(0).setCellEditor(cedKeyValue);
        tcm.getColumn(1).setCellEditor(cedDisplayText);
        tcm.getColumn(0).setPreferredWidth(100);
        tcm.getColumn(1).setPreferredWidth(300);
    }

    public ValuePicker getValuePicker() {
        // A disabled add button means updatePane received a picker that is not a list picker, so
        // that picker is returned as it was loaded.
        if (!btnAdd.isEnabled()) {
            return valuePicker;
        }
        if (tbVList.isEditing()) {
            // Commits an edit still in progress so the typed value reaches the model before the
            // rows are copied.
            tbVList.getCellEditor().stopCellEditing();
        }
        // Works on a copy so that dropping blank rows does not remove them from the table.
        List<ValuePickEntry> list = new ArrayList<ValuePickEntry>(listPickerModel.getValuePickList());
        // drop rows where both key and text are empty
        for (int i = list.size() - 1; i >= 0; i--) {
            ValuePickEntry entry = list.get(i);
            if (OrchidUtils.isEmpty(entry.getKey()) && OrchidUtils.isEmpty(entry.getText())) {
                list.remove(i);
            }
        }
        if (list.isEmpty()) {
            // A table with only blank rows, or none, yields no picker at all.
            return null;
        }
        int displayFormat;
        // Indices 1 to 3 pass through as-is; index 0, or -1 when nothing is selected, becomes
        // format 0.
        switch (cmbDisplayFormat.getSelectedIndex()) {
            case 1:
                displayFormat = 1;
                break;
            case 2:
                displayFormat = 2;
                break;
            case 3:
                displayFormat = 3;
                break;
            default:
                displayFormat = 0;
        }
        return new ListValuePicker(displayFormat, list);
    }

    public void updatePane(ValuePicker valuePicker) {
        // Stored so getValuePicker can return it unchanged when the pane is locked.
        this.valuePicker = valuePicker;
        if (valuePicker instanceof ListValuePicker) {
            ListValuePicker vp = (ListValuePicker) valuePicker;
            int index;
            switch (vp.getDisplayFormat()) {
                case 1:
                    index = 1;
                    break;
                case 2:
                    index = 2;
                    break;
                case 3:
                    index = 3;
                    break;
                default:
                    index = 0;
            }
            cmbDisplayFormat.setSelectedIndex(index);
            listPickerModel.setValuePickList(vp.getValuePickList());
        } else {
            // A null or non-list picker leaves the table empty.
            listPickerModel.setValuePickList(null);
        }
        // The key class is derived from the loaded entries through ValuePickerCode and selected in
        // the combo, whose listener carries it over to the key editor and the column class.
        cmbKeyValueClass.setSelectedItem(ValuePickerCode.getKeyValueClass(listPickerModel.getValuePickList()));
        // Editing is allowed for a null or list picker; any other picker kind locks the table
        // tools and the display-format combo.
        btnAdd.setEnabled(valuePicker == null || valuePicker instanceof ListValuePicker);
        btnDelete.setEnabled(btnAdd.isEnabled());
        cmbDisplayFormat.setEnabled(btnAdd.isEnabled());
        // This runs after setValuePickList has fired its data-change event, so it applies the
        // listener's rule itself: the key class may change only while the table is empty.
        cmbKeyValueClass.setEnabled(btnAdd.isEnabled() && listPickerModel.getRowCount() == 0);
    }

    /**
     * Table model over a list of ValuePickEntry rows, with column 0 holding the key and column 1
     * the display text; an edit replaces the whole entry rather than changing it in place.
     */
    private static class ListPickerModel extends AbstractTableModel {

        public ListPickerModel() {
            keyTitle = BeanInfoResource.getString("PICKER_KEY_TITLE");
            textTitle = BeanInfoResource.getString("PICKER_TEXT_TITLE");
        }

        public List<ValuePickEntry> getValuePickList() {
            return valuePickList;
        }

        /**
         * Keeps its own copy, so later table edits leave the caller's list as it was; null becomes
         * an empty list, so the row count is never read from null.
         */
        public void setValuePickList(List<ValuePickEntry> valuePickList) {
            if (valuePickList == null) {
                this.valuePickList = new ArrayList<ValuePickEntry>();
            } else {
                this.valuePickList = new ArrayList<ValuePickEntry>(valuePickList);
            }
            fireTableDataChanged();
        }

        /**
         * JTable asks getColumnClass for the key column's type, so this decides how keys are
         * rendered; no model event is fired here.
         */
        public void setKeyValueClass(Class<?> keyValueClass) {
            this.keyValueClass = keyValueClass;
        }

        public int getRowCount() {
            return valuePickList.size();
        }

        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int column) {
            return (column == 0 ? keyTitle : textTitle);
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            return columnIndex == 0 ? keyValueClass : String.class;
        }

        public Object getValueAt(int rowIndex, int columnIndex) {
            ValuePickEntry entry = valuePickList.get(rowIndex);
            return columnIndex == 0 ? entry.getKey() : entry.getText();
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return true;
        }

        public void appendRow() {
            int index = valuePickList.size();
            // New rows start with a null key and empty text, and the insertion event is fired for
            // the single appended index.
            valuePickList.add(new ValuePickEntry(null, ""));
            fireTableRowsInserted(index, index);
        }

        public void removeRow(int row) {
            valuePickList.remove(row);
            fireTableRowsDeleted(row, row);
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            ValuePickEntry entry = valuePickList.get(row);
            // Keeps the value of whichever column was not edited; editing column 1 of an entry
            // with key "A" and text "x" to "y" stores a new entry with key "A" and text "y".
            Object keyValue = column == 0 ? value : entry.getKey();
            String text = column == 0 ? entry.getText() : value.toString();
            valuePickList.set(row, new ValuePickEntry(keyValue, text));
            fireTableCellUpdated(row, column);
        }
        private String keyTitle;
        private String textTitle;
        private Class<?> keyValueClass = String.class;
        private List<ValuePickEntry> valuePickList = new ArrayList<ValuePickEntry>();
    }

    /**
     * Static table, shared by every pane, mapping each supported key class to the value model used
     * when editing keys of that class; AbstractMap answers get by scanning the entry set, and the
     * Class keys double as the key-class combo items.
     */
    private static final Map<Object, ValueModel> VALUE_MODELS = new AbstractMap<Object, ValueModel>() {

        @Override
        public Set<Map.Entry<Object, ValueModel>> entrySet() {
            return entries;
        }
        private Set<Map.Entry<Object, ValueModel>> entries = new HashSet<Map.Entry<Object, ValueModel>>();

        {
            entries.add(new AbstractMap.SimpleEntry<Object, ValueModel>(String.class, new StringValueModel()));
            entries.add(new AbstractMap.SimpleEntry<Object, ValueModel>(Date.class, new DateValueModel()));
            entries.add(new AbstractMap.SimpleEntry<Object, ValueModel>(Byte.class, new NumberValueModel(Byte.class)));
            entries.add(new AbstractMap.SimpleEntry<Object, ValueModel>(Short.class, new NumberValueModel(Short.class)));
            entries.add(new AbstractMap.SimpleEntry<Object, ValueModel>(Integer.class, new NumberValueModel(Integer.class)));
            entries.add(new AbstractMap.SimpleEntry<Object, ValueModel>(Long.class, new NumberValueModel(Long.class)));
            entries.add(new AbstractMap.SimpleEntry<Object, ValueModel>(Float.class, new NumberValueModel(Float.class)));
            entries.add(new AbstractMap.SimpleEntry<Object, ValueModel>(Double.class, new NumberValueModel(Double.class)));
            entries.add(new AbstractMap.SimpleEntry<Object, ValueModel>(BigInteger.class, new NumberValueModel(BigInteger.class)));
            entries.add(new AbstractMap.SimpleEntry<Object, ValueModel>(BigDecimal.class, new NumberValueModel(BigDecimal.class)));
        }
    };
    private JButton btnAdd;
    private JButton btnDelete;
    private JocTableCellEditor cedDisplayText;
    private JocTableCellEditor cedKeyValue;
    private JComboBox cmbDisplayFormat;
    private JComboBox cmbKeyValueClass;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JScrollPane jScrollPane1;
    private JToolBar jToolBar1;
    private JLabel lbWarning;
    private JTable tbVList;
    private JocValueField vlfKeyValue;
    /**
     * The picker last passed to updatePane; getValuePicker returns it only when the pane is
     * locked.
     */
    private ValuePicker valuePicker;
    /**
     * Created in setUpTable, so it is non-null once the constructor has finished.
     */
    private ListPickerModel listPickerModel;
}
