/*
 * Enumerates eight item kinds, each with an integer value matching its declaration index, 0 to 7.
 */
package com.lanvivan.core.ui.utils

enum class NavigationItemKind(val value: Int) {
    ADDED                 (0),
    IMPRESSIONS           (1),
    QUOTES                (2),
    FINISHED              (3),
    DOWNLOADED            (4),
    ALL_BOOKS             (5),
    SERIES                (6),
    PERSONS               (7)
}
