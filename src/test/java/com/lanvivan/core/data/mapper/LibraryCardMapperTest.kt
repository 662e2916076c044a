/*
 * Checks LibraryCardMapper across the server's LibraryCardModel, the stored entity and
 * LibraryCard, covering the state words, the local status and the size and fragment fields. model
 * builds a card with fixed fields in which only the state, the chapter and the size vary.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.core.data.remote.model.LibraryCardModel
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.LibraryCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class LibraryCardMapperTest {

    private fun model(state: String, chapter: String? = null, size: Long = 0) = LibraryCardModel(
        uuid = "c1", documentUuid = "d1", state = state, startedAt = 10, accessedAt = 20, finishedAt = 0, progress = 42,
        fragment = null, cfi = "/6/4", chapterUuid = chapter, changesCount = 3, public = false, isInChildLibrary = true,
        sizeApprox = size, currentEpisodeUuid = null, currentEpisodePosition = null, hasNewEpisodes = null,
        previewFinishedAt = 0, previewFinishedInCycle = null, isUploaded = false,
    )

    @Test
    fun `a server card reads the same directly and after it is stored`() {
        val direct = LibraryCardMapper.modelToCard(model("reading"))!!
        assertEquals(ICard.State.IN_PROGRESS, direct.state)
        assertEquals(true, direct.isHidden)
        // sizeApprox 0 reads back as a null size, while 1024 below is kept.
        assertNull(direct.sizeBytes)
        assertNull(direct.fragment)
        val entity = LibraryCardMapper.modelToEntity(model("reading"))
        // Server data is stored with status updated and a null fragment as the empty string, yet
        // reading the entity back gives a card equal to the direct one.
        assertEquals("updated", entity.localStatus)
        assertEquals("", entity.fragment)
        assertEquals(direct, LibraryCardMapper.entityToCard(entity))
        assertEquals(1024L, LibraryCardMapper.modelToCard(model("finished", size = 1024))!!.sizeBytes)
    }

    @Test
    fun `a removed card is no card, and an unknown state is an error`() {
        // removed maps to null both directly and through the entity; a state word the mapper does
        // not know throws IllegalArgumentException on either path.
        assertNull(LibraryCardMapper.modelToCard(model("removed")))
        assertNull(LibraryCardMapper.entityToCard(LibraryCardMapper.modelToEntity(model("removed"))))
        assertThrows(IllegalArgumentException::class.java) { LibraryCardMapper.modelToCard(model("archived")) }
        assertThrows(IllegalArgumentException::class.java) { LibraryCardMapper.modelToEntity(model("archived")) }
    }

    @Test
    fun `a card changed on the device is stored pending, in the server's state words, with its size reset`() {
        // A card that came from the server as pending and was then changed on the device.
        val card: LibraryCard = LibraryCardMapper.modelToCard(model("pending", chapter = "ch3", size = 2048))!!
            .copy(state = ICard.State.IN_PROGRESS, progress = 50)
        val entity = LibraryCardMapper.cardToEntity(card, changesCount = 4)
        // cardToEntity stores the card as pending, writes IN_PROGRESS back as reading and writes
        // size 0, which reads back as null.
        assertEquals("pending", entity.localStatus)
        assertEquals("reading", entity.state)
        assertEquals(0L, entity.sizeBytes)
        assertEquals(false, entity.isPublic)
        val back = LibraryCardMapper.entityToCard(entity)!!
        assertEquals(ICard.State.IN_PROGRESS, back.state)
        assertEquals(50, back.progress)
        assertEquals("ch3", back.chapterUuid)
        assertNull(back.sizeBytes)
    }
}
