/*
 * Checks ContentJsonParser.parseEntity on a book JSON object, with the init-uuid toggle switched
 * off before each test so the plain uuid is used.
 */
package com.lanvivan.core.data.mapper

import app.book.model.Book2
import com.google.gson.JsonParser
import feature.toggle.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import uuid.InitUuidToggle

class ContentJsonParserTest {

    @Before
    fun setUp() {
        // AppSettings.toggle is global, so setting it before each test keeps init_uuid from
        // replacing uuid.
        AppSettings.toggle = InitUuidToggle().apply { setEnabled(false) }
    }

    @Test
    fun `a book payload becomes a serial episode under its parent`() {
        val json = JsonParser.parseString(
            """{"uuid":"b1","init_uuid":"old","title":"T","source_type":"serial_episode",""" +
                """"parent_uuid":"s1","position":3,"can_be_read":false}"""
        )

        // The type word book selects the Book2 mapping.
        val book = ContentJsonParser.parseEntity(json, "book") as Book2

        assertEquals("b1", book.uuid)
        assertTrue(book.isSerialEpisode)
        assertEquals("s1", book.extraInfo?.parentUuid)
        assertEquals(3, book.extraInfo?.episodePosition)
        // can_be_read false makes the book unavailable.
        assertFalse(book.isAvailable)
    }
}
