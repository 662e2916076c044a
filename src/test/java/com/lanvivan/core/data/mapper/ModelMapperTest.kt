/*
 * Checks ModelMapper's conversions from REST models: books with their episode info, availability
 * and init-uuid switch, privacy and push settings, and merge info. initUuids replaces the global
 * AppSettings.toggle, so each book test sets it before mapping.
 */
package com.lanvivan.core.data.mapper

import app.book.model.Availability
import app.book.model.EpisodeInfo
import app.book.model.OldLanvivanMergeInfo
import com.lanvivan.core.data.remote.model.BookModel
import com.lanvivan.core.data.remote.model.OldLanvivanMergeInfoModel
import com.lanvivan.core.data.remote.results.PushSettingsResult
import com.lanvivan.core.model.MergeError
import com.lanvivan.core.model.MergeState
import com.lanvivan.core.model.PrivacySettings
import com.lanvivan.core.model.PushSettings
import com.lanvivan.core.model.SubscriptionBalance
import com.lanvivan.core.model.UnavailabilityReason
import feature.toggle.AppSettings
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import uuid.InitUuidToggle

class ModelMapperTest {

    private fun initUuids(enabled: Boolean) {
        AppSettings.toggle = InitUuidToggle().apply { setEnabled(enabled) }
    }

    @Test
    fun `a REST book is an episode only when it names its serial as a serial episode`() {
        initUuids(false)
        // A serial episode with a parent gets EpisodeInfo with position 0 when none is given, and
        // publicationDate 1_600_000_000 in seconds becomes Date(1_600_000_000_000) in
        // milliseconds; an episode's episodesCount is dropped.
        val episode = ModelMapper.toBook(
            BookModel(uuid = "e1", sourceType = "serial_episode", parentUuid = "s1", publicationDate = 1_600_000_000, episodesCount = 5),
        )!!
        assertEquals(EpisodeInfo("s1", 0, Date(1_600_000_000_000)), episode.extraInfo)
        assertNull(episode.episodesCount)

        // Without parentUuid no EpisodeInfo is built.
        val orphan = ModelMapper.toBook(BookModel(uuid = "e2", sourceType = "serial_episode"))!!
        assertNull(orphan.extraInfo)
        // A serial keeps its episodesCount but gets no EpisodeInfo, despite having a parent.
        val serial = ModelMapper.toBook(BookModel(uuid = "s1", sourceType = "serial", parentUuid = "x", episodesCount = 5))!!
        assertNull(serial.extraInfo)
        assertEquals(5, serial.episodesCount)
        // A model with no sourceType maps to html.
        assertEquals("html", ModelMapper.toBook(BookModel(uuid = "b1"))!!.sourceType)
    }

    @Test
    fun `a book that can't be read is unavailable for an unknown reason`() {
        initUuids(false)
        // canBeRead false gives UNKNOWN as the reason, while the default model is available.
        assertEquals(Availability.Unavailable(UnavailabilityReason.UNKNOWN), ModelMapper.toBook(BookModel(uuid = "b1", canBeRead = false))!!.availability)
        assertEquals(Availability.Available, ModelMapper.toBook(BookModel(uuid = "b1"))!!.availability)
    }

    @Test
    fun `the install uuid is taken only with the setting on and when the server sends one`() {
        initUuids(true)
        // With the setting on, initUuid replaces uuid when it is present, and uuid stays when it
        // is not; with the setting off, uuid stays even when initUuid is sent.
        assertEquals("i1", ModelMapper.toBook(BookModel(uuid = "u1", initUuid = "i1"))!!.uuid)
        assertEquals("u1", ModelMapper.toBook(BookModel(uuid = "u1"))!!.uuid)
        initUuids(false)
        assertEquals("u1", ModelMapper.toBook(BookModel(uuid = "u1", initUuid = "i1"))!!.uuid)
    }

    @Test
    fun `privacy settings survive the trip to the server and back, only for_none being private`() {
        val settings = PrivacySettings(contentIsPrivate = true, bookshelvesArePrivate = false, newBookshelfIsPrivate = true)
        // Private maps to for_none and public to for_all, and newBookshelfVisible is the inverse
        // of newBookshelfIsPrivate.
        assertEquals(settings, ModelMapper.toPrivacySettings(settings.toPrivacySettingsModel()))
        val model = settings.toPrivacySettingsModel()
        assertEquals("for_none", model.contentVisibility)
        assertEquals("for_all", model.bookshelvesVisibility)
        assertEquals(false, model.newBookshelfVisible)
    }

    @Test
    fun `push groups are on unless the server lists them as disabled`() {
        // Listed groups are turned off: likes and bookshelves drop out, the unknown word is
        // ignored, and REPLIES and NEWS stay on.
        assertEquals(
            setOf(PushSettings.Group.REPLIES, PushSettings.Group.NEWS),
            ModelMapper.toPushSettings(PushSettingsResult(listOf("likes", "bookshelves", "unknown"))).enabledGroups,
        )
        // An empty list leaves every group on.
        assertEquals(PushSettings.Group.values().toSet(), ModelMapper.toPushSettings(PushSettingsResult(emptyList())).enabledGroups)
    }

    @Test
    fun `merge info maps absent values to none, any merge error to ERROR, and fails on an unknown state`() {
        // A model with no state, balance or error maps each of them to NONE.
        assertEquals(
            OldLanvivanMergeInfo(MergeState.NONE, SubscriptionBalance.NONE, hasLanvivanOption = true, hasPlus = false, mergeError = MergeError.NONE),
            ModelMapper.toMergeInfo(OldLanvivanMergeInfoModel(hasLanvivanOption = true, hasPlus = false)),
        )
        val merged = ModelMapper.toMergeInfo(
            OldLanvivanMergeInfoModel(state = "rejected", subscriptionBalance = "6m", hasLanvivanOption = false, hasPlus = true, mergeError = "anything"),
        )
        // rejected becomes REJECT, 6m becomes SIX_MONTH, and any non-null error string becomes
        // ERROR.
        assertEquals(MergeState.REJECT, merged.state)
        assertEquals(SubscriptionBalance.SIX_MONTH, merged.balance)
        assertEquals(MergeError.ERROR, merged.mergeError)
        // An unknown state word throws IllegalStateException rather than mapping to NONE.
        assertThrows(IllegalStateException::class.java) {
            ModelMapper.toMergeInfo(OldLanvivanMergeInfoModel(state = "paused", hasLanvivanOption = false, hasPlus = false))
        }
    }
}
