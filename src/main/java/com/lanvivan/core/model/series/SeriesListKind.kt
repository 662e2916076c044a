/*
 * Kinds of series list that can be requested.
 */
package com.lanvivan.core.model.series

enum class SeriesListKind {
    MY,
    USER,
    AUTHOR,
    SECTION;
}
