/*
 * A read-only property delegate that also exposes an int ordinal value.
 */
package app.bits;

import kotlin.properties.ReadOnlyProperty;

public interface OrdinalProperty extends ReadOnlyProperty {
    int getOrdinalValue();
}
