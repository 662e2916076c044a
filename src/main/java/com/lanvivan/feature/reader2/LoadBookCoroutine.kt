/*
 * Loads the requested book and wires up its live updates. It fetches the book and resolves it into
 * a loaded book and an optional related book, then stores both in state. After that it registers
 * observers for edits, access-level changes and subscription changes, and checks the first series.
 * Each observer captures the loaded book, so they are built after it is known. The Rx
 * subscriptions are kept in the model's subscriptions and disposables containers.
 */
package com.lanvivan.feature.reader2

import com.lanvivan.common.addDisposable
import com.lanvivan.common.addSubscription
import com.lanvivan.core.domain.usecase.series.SeriesUseCase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.domain.utils.notifier.BookSubscriptionNotifier
import com.lanvivan.core.domain.utils.subscription.SubscriptionManager
import com.lanvivan.core.model.Book
import app.notifier.ChangeBus
import interop.toV2Observable
import interop.toV2Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.awaitFirst
import rx.Observable

internal class LoadBookCoroutine(
    private val model: BookReader2ActivityViewModel,
    private val seriesUseCase: SeriesUseCase,
) {
    suspend operator fun invoke() {
        // Suspends until the lookup for the requested uuid emits its first book; awaitFirst throws
        // if the stream completes without emitting.
        val book = model.bookUseCase.getBook(model.requestedBook.uuid).toV2Observable().awaitFirst()
        val (loadedBook, relatedBook) = model.resolveBooks(book)
        model.stateFlow.update { state ->
            state.copy(
                book = loadedBook,
                seriesBooks = state.seriesBooks?.copy(currentBook = relatedBook)
                    ?: BookReader2ActivityViewModel.ViewState.SeriesState(relatedBook),
            )
        }
        val bookUpdateObserver = BookUpdateObserver(loadedBook, model)
        model.subscriptions.addSubscription(
            ChangeBus.observe(Book::class.java, ChangeType.EDITED, model)
                .subscribe { bookUpdateObserver(it) }
        )
        // The related book is loaded only when one was resolved and its uuid is non-null.
        relatedBook?.uuid?.let { model.loadRelatedBook(it) }
        val accessLevelsObserver = AccessLevelsObserver(model, loadedBook)
        model.disposables.addDisposable(
            Observable.defer { SubscriptionManager.accessLevelChanges() }.toV2Observable()
                .subscribe { accessLevelsObserver(it) }
        )
        val subscriptionEffectObserver = SubscriptionEffectObserver(model, loadedBook)
        model.disposables.addDisposable(
            Observable.defer { BookSubscriptionNotifier.observe(relatedBook ?: loadedBook) }.toV2Observable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { subscriptionEffectObserver(it) }
        )
        // Only the first series is checked, and a book with no series skips the check. A true
        // result hides the reader through LoadingStateUpdater.
        loadedBook.seriesList.firstOrNull()?.let { series ->
            val loadingStateUpdater = LoadingStateUpdater(model)
            model.disposables.addDisposable(
                seriesUseCase.checkSeries(series.uuid).toV2Single().subscribe(
                    { loadingStateUpdater(it) },
                    { ErrorConsumer.INSTANCE(it) }
                )
            )
        }
    }
}
