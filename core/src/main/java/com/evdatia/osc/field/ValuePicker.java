package com.evdatia.osc.field;

/**
 * The common type of value pickers.
 */
public interface ValuePicker {
}
