/*
 * Checks that data survives a round trip through a media item built by SynthesisMediaItemFactory
 * and read back with the unmarshall extensions. The segment's CFI and audio URL are read back from
 * the item. The start info comes back only from an item built with needRepeatStartInfo set to
 * true.
 */
package com.lanvivan.feature.reader2.synthesis.impl.service

import com.lanvivan.core.model.reader.synthesis.SynthesisSegment
import com.lanvivan.feature.cfi.Cfi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import playback.SynthesisMediaItemFactory
import playback.unmarshallSegment
import playback.unmarshallStartInfo

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SynthesisMediaItemTest {

    /**
     * One parsed CFI serves both the start info and the segment. The segment's CFI is compared
     * through toString, so it is judged by its text form.
     */
    private val cfi = Cfi.parse("/6/4!,/4/2/1:0,/4/2/1:10")
    /**
     * The start info is compared with equals after unmarshalling, so every field must come back,
     * including the null third argument and the CFI.
     */
    private val startInfo = SynthesisStartInfo(
        "book", "doc", null, "voice", "https://covers.test/1.jpg", "Title", "Author", cfi,
    )

    @Test
    fun thePlaylistManagerReadsBackTheSegmentItPutInAnItem() {
        val segment = SynthesisSegment(cfi, "https://audio.test/1.mp3")

        val first = SynthesisMediaItemFactory().buildMediaItem(startInfo, segment, needRepeatStartInfo = true)
        // needRepeatStartInfo is left at its default here, and this item is expected to carry no
        // start info, read back as null.
        val next = SynthesisMediaItemFactory().buildMediaItem(startInfo, segment)

        assertEquals(cfi.toString(), first.unmarshallSegment()?.cfi.toString())
        assertEquals("https://audio.test/1.mp3", first.unmarshallSegment()?.audioUrl)
        assertEquals(startInfo, first.unmarshallStartInfo())
        assertNull(next.unmarshallStartInfo())
    }
}
