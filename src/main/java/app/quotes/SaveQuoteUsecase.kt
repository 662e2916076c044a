/*
 * Edits a quote by copying it with new field values and saving the copy through QuoteRepository.
 * It first checks whether anything changed and whether the new content passes ContentValidator. If
 * either check fails, it skips the repository and returns the original quote as a success.
 */
package app.quotes

import app.book.model.ContentValidator
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.QuoteRepository
import com.lanvivan.core.model.Quote
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named

internal class SaveQuoteUsecase @Inject constructor(
    private val repository: QuoteRepository,
    @Named("observe_v2") private val observeScheduler: Scheduler,
    @Named("subscription_v2") private val subscribeScheduler: Scheduler
) {

    /**
     * Each new value defaults to the old one, so callers pass only what they change; for example,
     * update(q, newColor = 2) changes only the color.
     */
    fun update(
        oldQuote: Quote,
        newContent: String = oldQuote.content,
        newCfi: String = oldQuote.cfi,
        newColor: Int = oldQuote.color,
        newComment: String? = oldQuote.comment,
        newIsHidden: Boolean = oldQuote.isHidden,
    ): Single<Quote> {
        // We don't update quote if all properties are the same
        if (oldQuote.content == newContent
            && oldQuote.cfi == newCfi
            && oldQuote.color == newColor
            && oldQuote.comment == newComment
            && oldQuote.isHidden == newIsHidden
        ) {
            Logger.w(TAG, "update(): nothing to update")
            // No repository call is made, so only observeOn is applied.
            return Single.just(oldQuote).observeOn(observeScheduler)
        }
        // Rejected content also completes successfully with oldQuote, not with an error.
        if (!ContentValidator.isValidContent(newContent)) {
            Logger.w(TAG, "update(): invalid quote length(${newContent.length}) ")
            return Single.just(oldQuote).observeOn(observeScheduler)
        }

        val newQuote = oldQuote.copy(
            content = newContent,
            comment = newComment,
            color = newColor,
            cfi = newCfi,
            isHidden = newIsHidden
        )

        // toSingle maps the save's completion to the locally built newQuote, so the caller
        // receives the copy that was sent rather than a value reread from storage.
        return repository.saveQuote(newQuote)
            .subscribeOn(subscribeScheduler)
            .doOnComplete { Logger.d(TAG, "update(): doOnCompleted ${newQuote.uuid}") }
            .doOnError { Logger.e(TAG, "update(): $oldQuote", it) }
            .toSingle { newQuote }
            .observeOn(observeScheduler)
    }

    companion object {
        private const val TAG = "SaveQuoteUsecase"
    }
}
