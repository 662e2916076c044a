/*
 * Internal labels, one for each rule by which a result was resolved.
 */
package com.lanvivan.core.data.sync

internal enum class ResolvedBy {
    SingleActiveCard,
    MultipleActiveCards,
    MultipleUnActiveCards,
    FallbackLast,
}
