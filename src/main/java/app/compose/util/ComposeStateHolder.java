/*
 * StateHolder base whose subclasses must expose their SlotTable.
 */
package app.compose.util;

import androidx.compose.runtime.StateHolder;

import slots.SlotTable;

public abstract class ComposeStateHolder implements StateHolder {
    public abstract SlotTable getSlotTable();
}
