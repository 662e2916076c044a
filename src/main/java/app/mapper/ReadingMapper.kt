package app.mapper

import app.book.model.Book
import app.books2.Impression2
import app.books2.ImpressionWithoutBookFragment
import app.mapper2.EmotionModels
import app.time.TimeUtils
import com.lanvivan.core.data.mapper.ModelMapper
import java.util.Date

/**
 * Maps reading impressions into domain impressions attached to a book.
 */
object ReadingMapper {

    /**
     * Returns null when the resource is none of the four handled kinds, so callers drop such
     * impressions.
     */
    fun toBookItem(impression: Impression2): app.book.model.Impression? {
        val resource = impression.book.resourceFragment
        // The first resource kind that maps to a book wins
        val book = resource.onTextBook?.let { BookMappers.toBookFromItem(it.availabilitySnippetTextBookFragment) }
            ?: resource.onTextSerial?.let { BookMappers.toBookFromRecord(it.availabilitySnippetTextSerialFragment) }
            ?: resource.onAudioBook?.let { BookMapper.toBookSummary(it.availabilitySnippetAudioBookFragment) }
            ?: resource.onComicBook?.let { ComicMappers.toComicSummary(it.availabilitySnippetComicBookFragment) }
        return if (book != null) {
            toBookItemFor(impression.impressionWithoutBookFragment, book)
        } else {
            null
        }
    }

    /**
     * Server timestamps are in seconds; they are turned into milliseconds for Date. Impressions
     * built here are never hidden.
     */
    fun toBookItemFor(impression: ImpressionWithoutBookFragment, book: Book): app.book.model.Impression {
        return app.book.model.Impression(
            uuid = impression.uuid,
            message = impression.message,
            createdAt = Date(TimeUtils.secondsToMillis(impression.createdAt)),
            liked = impression.likes.likesFragment.liked,
            likesCount = impression.likes.likesFragment.count,
            commentsCount = impression.comments.count,
            hidden = false,
            user = toUserProfile(impression.creator.userFragment),
            book = book,
            emotions = impression.emotions.mapNotNull {
                // Emotions are looked up by lowercased raw value; unknown values are dropped
                // rather than failing the whole impression.
                EmotionModels.all()[it.rawValue.lowercase()]?.let(ModelMapper::toEmotion)
            }
        )
    }
}
