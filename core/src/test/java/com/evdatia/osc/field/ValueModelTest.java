/*
 * Checks the number and date models: values come back in the requested class, blank text reads as
 * null, and text outside the class or pattern throws ParseException.
 */
package com.evdatia.osc.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.text.ParseException;

import org.junit.Test;

public class ValueModelTest {

	@Test
	public void numbersAreReadAsTheirClassAndOthersRefused() throws ParseException {
		assertEquals(new BigDecimal("2.50"), new NumberValueModel(BigDecimal.class).stringToValue("2.50"));
		// Spaces are trimmed and the result is a Long, so it equals 7L and not the int 7.
		assertEquals(7L, new NumberValueModel(Long.class).stringToValue(" 7 "));
		assertNull(new NumberValueModel(Integer.class).stringToValue(""));
		// 300 is beyond a byte's range, so byteValueExact throws, and the model rethrows that as
		// ParseException.
		refused(new NumberValueModel(Byte.class), "300");
		refused(new NumberValueModel(Integer.class), "1.5");
		refused(new NumberValueModel(Double.class), "abc");
	}

	@Test
	public void datesAreReadAndWrittenInOnePattern() throws ParseException {
		DateValueModel model = new DateValueModel();
		assertEquals("2026-12-17", model.valueToString(model.stringToValue("2026-12-17")));
		assertNull(model.stringToValue(""));
		refused(model, "2026-13-01");
	}

	private static void refused(ValueModel model, String text) {
		try {
			model.stringToValue(text);
			fail(text + " was read");
		} catch (ParseException expected) {
		}
	}
}
