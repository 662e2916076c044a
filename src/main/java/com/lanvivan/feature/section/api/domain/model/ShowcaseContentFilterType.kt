/*
 * Three content kinds, textbook, audiobook and comic book, as enum constants.
 */
package com.lanvivan.feature.section.api.domain.model

enum class ShowcaseContentFilterType {
    TEXTBOOK, AUDIOBOOK, COMICBOOK
}
