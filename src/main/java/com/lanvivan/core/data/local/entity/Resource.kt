/*
 * Names three resource kinds, Book, Audiobook and Comicbook, each tagged with its own byte code.
 */
package com.lanvivan.core.data.local.entity

enum class Resource(val type: Byte) {
    Book(0x01),
    Audiobook(0x02),
    Comicbook(0x03)
}
