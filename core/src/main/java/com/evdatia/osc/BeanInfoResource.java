package com.evdatia.osc;

import java.util.ResourceBundle;

/**
 * Texts of the editing panes, read from the bundle com/evdatia/osc/beaninfo.properties.
 */
public class BeanInfoResource {

	private static final ResourceBundle bundle = ResourceBundle.getBundle("com.evdatia.osc.beaninfo");

	/**
	 * Returns the text of a key.
	 * @param key the key of the text
	 * @return the text
	 */
	public static String getString(String key) {
		return bundle.getString(key);
	}
}
