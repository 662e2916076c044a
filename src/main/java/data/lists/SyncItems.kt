/*
 * Wraps entity lists in typed batches, so each kind of progress record reaches the syncer as its
 * own ItemSource. The sealed base holds the list; each subclass only fixes the element type.
 */
package data.lists

import app.comics.ComicViewingEntity
import app.data.audio.AudioListeningEntity
import app.reading.SerialReadingEntity
import app.sync.reading.BookReadingEntity

/**
 * One batch of stored progress records of one book type, as [ReadingSyncer] sends them and then
 * deletes them.
 */
internal sealed class SyncItems<T>(private val list: List<T>) : ItemSource<T> {
    /**
     * Returns the very list given at construction, so changes later made to a mutable list passed
     * in show here.
     */
    override fun getItems(): List<T> = list
}

internal class AudioListeningItems(items: List<AudioListeningEntity>) : SyncItems<AudioListeningEntity>(items)

internal class BookReadingItems(items: List<BookReadingEntity>) : SyncItems<BookReadingEntity>(items)

internal class ComicViewingItems(items: List<ComicViewingEntity>) : SyncItems<ComicViewingEntity>(items)

internal class SerialReadingItems(items: List<SerialReadingEntity>) : SyncItems<SerialReadingEntity>(items)

/**
 * Extension form of the constructor: entities.toAudioListeningItems() gives
 * AudioListeningItems(entities).
 */
internal fun List<AudioListeningEntity>.toAudioListeningItems() = AudioListeningItems(this)

internal fun List<BookReadingEntity>.toBookReadingItems() = BookReadingItems(this)

internal fun List<ComicViewingEntity>.toComicViewingItems() = ComicViewingItems(this)

internal fun List<SerialReadingEntity>.toSerialReadingItems() = SerialReadingItems(this)
