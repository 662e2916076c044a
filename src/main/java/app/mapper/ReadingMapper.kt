/*
 * Turns reading impressions from the server into Impression models. toBookItem first resolves the
 * impression's resource into a book through the matching text book, serial, audiobook or comic
 * mapper. toBookItemFor then copies the impression fields and attaches that book.
 */
package app.mapper

import app.book.model.Book
import app.books2.Impression as Impression2
import app.books2.ImpressionWithoutBookFragment
import app.mapper2.Emotions
import com.lanvivan.core.data.remote.model.EmotionModel
import app.time.TimeUtils
import com.lanvivan.core.data.mapper.ModelMapper
import java.util.Date

object ReadingMapper {

    fun toBookItem(impression: Impression2): app.book.model.Impression? {
        val resource = impression.book.bookItemFragment
        // The first resource kind that maps to a book wins
        val book = resource.onTextBook?.let { BookMappers.toBookFromItem(it.availabilitySnippetTextBookFragment) }
            ?: resource.onTextSerial?.let { BookMappers.toBookFromRecord(it.availabilitySnippetTextSerialFragment) }
            ?: resource.onAudioBook?.let { BookMapper.toBookSummary(it.availabilitySnippetAudioBookFragment) }
            ?: resource.onComicBook?.let { ComicMappers.toComicSummary(it.availabilitySnippetComicBookFragment) }
        // An impression whose resource matches none of the four kinds yields null, rather than an
        // impression without a book.
        return if (book != null) {
            toBookItemFor(impression.impressionWithoutBookFragment, book)
        } else {
            null
        }
    }

    /**
     * Server timestamps are in seconds; they are turned into milliseconds for Date. Impressions
     * built here come from the server, so they are never unsynced.
     */
    fun toBookItemFor(impression: ImpressionWithoutBookFragment, book: Book): app.book.model.Impression {
        // Emotions are looked up by their lowercased raw value in the shared emotion table. Names
        // with no entry are dropped, so the result can be shorter than the server's list.
        return app.book.model.Impression(
            uuid = impression.uuid,
            content = impression.message,
            createdAt = Date(TimeUtils.secondsToMillis(impression.createdAt.toLong())),
            isLiked = impression.likes.baseLikesFragment.liked,
            likesCount = impression.likes.baseLikesFragment.total,
            commentsCount = impression.comments.total,
            isUnsynced = false,
            creator = impression.creator.userFragment.toUserProfile(),
            resource = book,
            emotions = impression.emotions.mapNotNull {
                (Emotions.INSTANCE.emotionsByName[it.rawValue.lowercase()] as EmotionModel?)?.let(ModelMapper::toEmotion)
            }
        )
    }
}
