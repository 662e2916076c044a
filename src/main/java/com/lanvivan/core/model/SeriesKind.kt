/*
 * Series kinds, each carrying a lowercase string form of its name.
 */
package com.lanvivan.core.model

enum class SeriesKind(val value: String) {
    AUDIO("audio"),
    BOOKS("books"),

    COMICS("comics"),
    PODCAST("podcast");
}
