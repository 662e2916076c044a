/*
 * Converts Resource to and from its byte type.
 */
package app.migration

import com.lanvivan.core.data.local.entity.Resource

internal object ResourceConverter {
    fun toType(type: Resource): Byte = type.type

    fun fromType(type: Byte): Resource {
        // Throws NoSuchElementException for a byte that matches no entry.
        return Resource.entries.first { it.type == type }
    }
}
