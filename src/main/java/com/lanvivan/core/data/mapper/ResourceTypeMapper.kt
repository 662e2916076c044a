/*
 * Finds the ResourceType whose value equals a given string, or returns null.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.core.model.ResourceType

object ResourceTypeMapper {
    fun findByValue(value: String?): ResourceType? {
        return ResourceType.values().firstOrNull { it.value == value }
    }
}
