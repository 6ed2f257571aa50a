import com.evdatia.osc.editors.ValuePickerPane;
import com.evdatia.osc.field.ListValuePicker;
import com.evdatia.osc.field.ValuePickEntry;
import com.evdatia.osc.field.ValuePicker;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Shows a ValuePickerPane in an OK/Cancel dialog, as a property editor host does. Each OK prints
 * the picker the pane returns and opens the dialog again with it; Cancel ends.
 */
public class ValuePickerExample {

	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> {
			ValuePickerPane pane = new ValuePickerPane();
			ValuePicker picker = null;
			while (true) {
				pane.updatePane(picker);
				if (JOptionPane.showConfirmDialog(null, pane, "Value Picker", JOptionPane.OK_CANCEL_OPTION,
						JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) break;
				picker = pane.getValuePicker();
				print(picker);
			}
			System.exit(0);
		});
	}

	private static void print(ValuePicker picker) {
		if (!(picker instanceof ListValuePicker)) {
			System.out.println("Picker: " + picker);
			return;
		}
		System.out.println("Display format: " + ((ListValuePicker)picker).getDisplayFormat());
		for (ValuePickEntry entry : ((ListValuePicker)picker).getValuePickList()) {
			Object key = entry.getKey();
			System.out.println("  " + key + " (" + (key == null ? "no key" : key.getClass().getName()) + ") " + entry.getText());
		}
	}
}
