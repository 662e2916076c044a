/*
 * Maps a source type string to the kind of text book it names.
 */
package com.lanvivan.core.model

enum class TextBookType {
    Episode, Serial, RegularBook;

    companion object {

        /**
         * Matching is exact and case-sensitive, so "Serial" or any other unlisted value yields
         * RegularBook.
         */
        fun fromSourceType(sourceType: String): TextBookType {
            return when (sourceType) {
                "serial_episode" -> TextBookType.Episode
                "serial" -> TextBookType.Serial
                else -> TextBookType.RegularBook
            }
        }
    }
}
