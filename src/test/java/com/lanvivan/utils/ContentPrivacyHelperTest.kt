/*
 * Checks addPrivacySettingsToIBook on Book2. With the private setting on, a book with a library
 * card comes back with that card marked private and its uuid unchanged. A book without a card
 * stays without one.
 */
package com.lanvivan.utils

import app.book.model.Book2
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.LibraryCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ContentPrivacyHelperTest {

    /**
     * A plain in-progress card with zero times and null positions; only its privacy flag is
     * asserted.
     */
    private val card = LibraryCard(
        uuid = "card", progress = 0, state = ICard.State.IN_PROGRESS, isHidden = false, isInChildLibrary = false,
        startedAt = 0, accessedAt = 0, finishedAt = 0, documentUuid = null, sizeBytes = null,
        chapterUuid = null, fragment = null, cfi = null, currentEpisodeUuid = null,
        currentEpisodePosition = null, hasNewEpisodes = false, previewFinishedAt = 0, isUploaded = null,
    )

    @Test
    fun privateContentSettingMarksTheLibraryCardPrivate() {
        val book = Book2(uuid = "b", card = card).addPrivacySettingsToIBook(true)

        assertTrue(book.card!!.isPrivate)
        assertEquals("b", book.uuid)
    }

    @Test
    fun bookOutsideTheLibraryStaysWithoutCard() {
        assertNull(Book2(uuid = "b").addPrivacySettingsToIBook(true).card)
    }
}
