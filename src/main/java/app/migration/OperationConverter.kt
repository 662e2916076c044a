/*
 * Converts Operation to and from its byte type.
 */
package app.migration

import com.lanvivan.core.data.local.entity.Operation

internal object OperationConverter {
    fun toType(type: Operation): Byte = type.type

    fun fromType(type: Byte): Operation {
        // Throws NoSuchElementException for a byte that matches no entry.
        return Operation.entries.first { it.type == type }
    }
}
