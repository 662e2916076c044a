/*
 * Empty marker interface used to tag table entity types; it declares no methods.
 */
package com.lanvivan.core.data.local.entity.table;

public interface TableMarker {
}
