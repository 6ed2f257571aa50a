package com.evdatia.osc;

/**
 * Small helpers shared by the components.
 */
public class OrchidUtils {

	/**
	 * @param value any value
	 * @return true for null or a value whose text is empty
	 */
	public static boolean isEmpty(Object value) {
		return value == null || value.toString().isEmpty();
	}
}
