/*
 * Content kinds, each carrying a lowercase string value matching its name.
 */
package com.lanvivan.core.model

enum class ResourceType(val value: String) {
    AUDIOBOOK("audiobook"),
    BOOK("book"),
    COMICBOOK("comicbook"),
}
