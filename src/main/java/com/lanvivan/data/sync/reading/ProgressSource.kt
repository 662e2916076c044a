/*
 * Declares six constants with the same names and order as ComicProgressSource, though the two
 * enums are distinct types and do not convert into each other.
 */
package com.lanvivan.data.sync.reading

enum class ProgressSource {
    LOCAL_SYNTHESIS,
    LOCAL_CONSUMPTION,
    SYNC,
    REMOTE_GQL,
    CARD,
    LOCAL_GQL,
}
