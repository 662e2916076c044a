/*
 * Kinds of change an item can undergo: created, edited or removed.
 */
package com.lanvivan.core.domain.utils

enum class ChangeType {
    CREATED,
    EDITED,
    REMOVED,
}
