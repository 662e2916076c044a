/*
 * Loads the book the reader opens and wires the view model to live updates. The record comes from
 * the serial's uuid when there is one, else from the view model's book uuid. It sets the
 * unavailability value and view state, then registers subscriptions for book edits, access levels,
 * favourite status and category following. Both lookups are awaited before any state is touched.
 */
package com.lanvivan.reader.book

import access.AccessLevelsNotifier
import app.notifier.ChangeBus
import com.lanvivan.core.domain.usecase.series.FollowSeriesUsecase
import com.lanvivan.core.domain.utils.ChangeType
import access.notifier.SubscriptionNotifier
import com.lanvivan.reader.book.BookReaderActivityViewModel.ViewState
import interop.RxConverter
import interop.SingleConverter
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.rx2.awaitFirstOrNull
import model.Book
import rx.Observable
import rxutils.addDisposable
import rxutils.addSubscription
import rxutils.ignoreError
import unavailability.Unavailability

class BookLoader(
    private val viewModel: BookReaderActivityViewModel,
    private val seriesUsecase: FollowSeriesUsecase
) {

    suspend fun load() {

        // Yields null, skipping the serial lookup, when the serial or its uuid is null.
        val fromDB = viewModel.serial?.let { book ->
            book.uuid?.let {
                RxConverter.convert(viewModel.bookRepository.getSerial(it)).awaitFirstOrNull()
            }
        }

        val book = fromDB ?: RxConverter.convert(
            viewModel.bookRepository.getBook(viewModel.book.uuid)
        ).awaitFirstOrNull()

        viewModel.unavailability.value =
            Unavailability.create<Book>(book!!, true, viewModel.unavailabilitySettings.value(), false)

        // For a serial the episode book is shown and the serial itself goes into the serial info
        val serial = if (book.isSerial()) {
            book
        } else null

        val fvBook = if (book.isSerial()) {
            viewModel.book
        } else book

        // Existing serial info keeps its other fields and only gets the new serial; a fresh one is
        // built only when none exists.
        viewModel.updateState {
            it.copyState(
                book = fvBook,
                serialInfo =
                    it.serialInfo?.copySerialInfo(serial = serial) ?: ViewState.SerialInfo(
                        serial
                    )
            )
        }
        // Edited books are passed to a BookStateUpdater, which ignores edits to other uuids.
        val disposable = ChangeBus.observe(
            Book::class.java,
            ChangeType.EDITED,
            viewModel
        ).subscribe(BookStateUpdater(fvBook, viewModel)::updateBookState)

        viewModel.compositeSubscription.addSubscription(disposable)


        serial?.uuid?.let { viewModel.loadSerial(it) }

        // Defer postpones calling observe until subscription; each emission recomputes levels from
        // fvBook.
        viewModel.disposables.addDisposable(RxConverter.convert(Observable.defer { AccessLevelsNotifier.observe() })
            .subscribe { levels ->
                viewModel.updateState {
                    it.copyState(levels = viewModel.resolveAccessLevels(fvBook))
                }
            })

        viewModel.disposables.addDisposable(
            RxConverter.convert(Observable.defer {
                // Watches the serial when there is one, else the shown book; results are handled
                // on the main thread.
                SubscriptionNotifier.observeFavorite(serial ?: fvBook)
            })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { favorite ->
                    viewModel.updateSyncStatus()
                    viewModel.emitEvent(
                        BookReaderActivityViewModel.ViewEvent.ShowBookWithFlagEvent(
                            fvBook,
                            favorite
                        )
                    )
                }
        )

        // Only the first category decides the follow button, shown when not followed; an error
        // leaves the state unchanged.
        fvBook.categories.firstOrNull()?.let { category ->
            viewModel.disposables
                .addDisposable(
                    SingleConverter.convert(seriesUsecase.isFollowing(category.uuid))
                        .subscribe(
                            { following -> viewModel.updateState { it.copyState(showFollowButton = !following) } },
                            { ignoreError() },
                        )
                )
        }
    }
}
