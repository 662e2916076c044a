/*
 * Reports a "book finished" event from the reader screen to EvgenAnalytics, in one form for a
 * standalone text book and one for a serial episode. Both methods take the book's text progress
 * and card state, map the progress source through ProgressAnalytics, and send every detail as a
 * string in the autoTrackingInfo map together with the JS reader file name. Nothing is kept
 * between calls, so they can be made in any order.
 */
package app.reader.sync

import book.Book
import app.progress.sync.ReadingProgress
import com.lanvivan.analytics.evgen.EvgenAnalytics
import javax.inject.Inject
import sync.progress.analytics.ProgressAnalytics

class ReaderAnalyticsTracker @Inject constructor(
    private val analytics: EvgenAnalytics,
) {

    fun sendBookFinished(
        book: Book,
        jsFileName: String,
    ) {
        // The safe cast yields null for any progress that is not a TextBook; then percent, cfi,
        // readAt and progressSource are each sent as the literal string "null", because toString
        // on a null receiver returns "null".
        val progress = book.progressOrDefault as? ReadingProgress.TextBook
        val card = book.card
        val source = progress?.source?.let { ProgressAnalytics.toProgressSourceValue(it) }

        analytics.trackObjectAction(
            pageId = EvgenAnalytics.PageId.ReaderScreen,
            objType = EvgenAnalytics.ObjectType.Book,
            objId = book.uuid,
            actionType = EvgenAnalytics.ActionType.BookFinished,
            interactionType = EvgenAnalytics.UserInteractionType.Tap,
            autoTrackingInfo = mapOf(
                "cardState" to card?.state.toString(),
                "percent" to progress?.percent.toString(),
                "cfi" to progress?.cfi.toString(),
                "readAt" to progress?.readAt.toString(),
                "progressSource" to source.toString(),
                "jsVersion" to jsFileName,
            ),
            pageObjectType = EvgenAnalytics.ObjectType.Book,
            pageObjectId = book.uuid
        )
    }

    fun sendSerialFinished(serial: Book, episode: Book, jsReaderName: String,) {
        // Episode progress is read only from the InProgressState; for any other reading state
        // every progress field is reported as "null".
        val progress = (episode.typedProgress as? ReadingProgress.ReadingState.InProgressState)?.episodeProgress
        val card = episode.card
        val source = progress?.source?.let { ProgressAnalytics.toProgressSourceValue(it) }

        // The event object is the serial while the page object is the episode, so both identifiers
        // reach analytics in one event.
        analytics.trackObjectAction(
            pageId = EvgenAnalytics.PageId.ReaderScreen,
            objType = EvgenAnalytics.ObjectType.Serial,
            objId = serial.uuid,
            actionType = EvgenAnalytics.ActionType.BookFinished,
            interactionType = EvgenAnalytics.UserInteractionType.Tap,
            autoTrackingInfo = mapOf(
                "cardState" to card?.state.toString(),
                "percent" to progress?.percent.toString(),
                "cfi" to progress?.cfi.toString(),
                "readAt" to progress?.readAt.toString(),
                "progressSource" to source.toString(),
                "jsVersion" to jsReaderName,
            ),
            pageObjectType = EvgenAnalytics.ObjectType.Book,
            pageObjectId = episode.uuid
        )
    }
}
