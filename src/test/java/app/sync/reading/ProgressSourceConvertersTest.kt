/*
 * Runs the same checks over three converters, for books, audiobooks and comics. Every enum value
 * must survive a round trip, no two values may share a stored word, a few words are pinned, and
 * unknown words must be rejected. The pinned words show that SYNC is stored as remote_sync for
 * books and comics but as sync for audiobooks.
 */
package app.sync.reading

import app.comics.ComicProgressSourceMapper
import app.data.audio.AudioProgressSourceMapper
import com.lanvivan.data.sync.audio.AudioProgressSource
import com.lanvivan.data.sync.comic.ComicProgressSource
import com.lanvivan.data.sync.reading.ProgressSource
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Where a stored reading, listening or comic progress came from, as the progress tables keep it:
 * every source reads back as itself, a server sync keeps its stored word, an unknown word fails.
 */
class ProgressSourceConvertersTest {

    /**
     * Tries words that must not parse, including the constant name SYNC itself, and fails unless
     * each one throws IllegalArgumentException.
     */
    private fun assertUnknownFails(read: (String) -> Any) {
        for (word in listOf("", "SYNC", "unknown")) {
            try {
                read(word)
                // Reached only when read returned normally. AssertionError is not an
                // IllegalArgumentException, so it escapes the catch below and fails the test.
                throw AssertionError("'$word' was read")
            } catch (expected: IllegalArgumentException) {
            }
        }
    }

    @Test
    fun bookProgressSources() {
        val converter = ProgressSourceConverter()
        for (source in ProgressSource.entries) assertEquals(source, converter.fromValue(converter.toValue(source)))
        // Equal sizes mean toValue gives every entry its own word, so fromValue can map each word
        // back to exactly one entry.
        assertEquals(ProgressSource.entries.size, ProgressSource.entries.map(converter::toValue).toSet().size)
        assertEquals("remote_sync", converter.toValue(ProgressSource.SYNC))
        assertEquals(ProgressSource.CARD, converter.fromValue("card"))
        assertUnknownFails(converter::fromValue)
    }

    @Test
    fun audiobookProgressSources() {
        val mapper = AudioProgressSourceMapper()
        for (source in AudioProgressSource.entries) assertEquals(source, mapper.fromValue(mapper.toValue(source)))
        assertEquals(AudioProgressSource.entries.size, AudioProgressSource.entries.map(mapper::toValue).toSet().size)
        assertEquals("sync", mapper.toValue(AudioProgressSource.SYNC))
        assertEquals(AudioProgressSource.TEXT_TO_AUDIO_SYNC, mapper.fromValue("text_to_audio_sync"))
        assertUnknownFails(mapper::fromValue)
    }

    @Test
    fun comicProgressSources() {
        val mapper = ComicProgressSourceMapper()
        for (source in ComicProgressSource.entries) assertEquals(source, mapper.fromStorageValue(mapper.toStorageValue(source)))
        assertEquals(ComicProgressSource.entries.size, ComicProgressSource.entries.map(mapper::toStorageValue).toSet().size)
        assertEquals("remote_sync", mapper.toStorageValue(ComicProgressSource.SYNC))
        assertUnknownFails(mapper::fromStorageValue)
    }
}
