package app.mybooks

import androidx.work.WorkInfo
import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Book2
import app.cooking.CookingState
import app.restriction2.AccountProvider
import app.rx.RxConverter
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import com.lanvivan.core.model.UserProfile
import com.lanvivan.feature.flags.api.domain.FlagsManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.awaitFirst

class MyBooksViewModel {
    // Counts the user's books that are fully downloaded.
    private class BookCountLambda(private val viewModel: MyBooksViewModel) {
        /**
         * Both arguments are ignored, and every call re-reads the book list.
         */
        suspend fun invokeWithUnitAndBoolean(_unit: Unit, _enabled: Boolean): Int {
            val mixedBooksUseCase = viewModel.mixedBooksUseCase
            // awaitFirst takes only the first emission as a snapshot, suspends until it arrives,
            // and throws if the source completes empty.
            val books = RxConverter.toObservable(mixedBooksUseCase.observeUserBooks(MixedBooksRepository.Subset.ALL)).awaitFirst()
            val isFullyDownloadedUseCase = viewModel.isFullyDownloadedUseCase
            // An empty book list gives 0.
            return books.count { book -> isFullyDownloadedUseCase(book) }
        }
    }

    private class FlagUpdateCollector(private val viewModel: MyBooksViewModel) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            val isKidsProfileFeatureEnabled = value
            // Each emission replaces only this field of the state and leaves the others unchanged.
            viewModel.updateState {
                copy(isKidsProfileFeatureEnabled = isKidsProfileFeatureEnabled)
            }
        }
    }

    private class OptionUpdateCollector(private val viewModel: MyBooksViewModel) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            val itemsMenuCatalog = value
            viewModel.updateState {
                copy(itemsMenuCatalog = itemsMenuCatalog)
            }
        }
    }

    private class ItemCountUpdater(private val viewModel: MyBooksViewModel) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            val shortBooks = value
            viewModel.updateState {
                copy(shortBooks = shortBooks)
            }
        }
    }

    private class ToggleFlow(private val upstream: Flow<AccountProvider>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(ToggleCollector(collector))
        }

        private class ToggleCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<AccountProvider> {
            override suspend fun emit(value: AccountProvider) {
                // One value is emitted per account emission, and repeated equal values are not
                // filtered.
                val nextValue = value.isChildMode
                collector.emit(nextValue)
            }
        }
    }

    private class CountersFlow(private val upstream: Flow<SessionInfo?>) : Flow<UserProfile.Counters?> {
        override suspend fun collect(collector: FlowCollector<UserProfile.Counters?>) {
            upstream.collect(SessionCountersCollector(collector))
        }
    }

    private class DisabledFlagFlow(private val upstream: Flow<FlagsManager.FlagValue>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(DisabledFlagCollector(collector))
        }

        private class DisabledFlagCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<FlagsManager.FlagValue> {
            override suspend fun emit(value: FlagsManager.FlagValue) {
                // Only an int value of 0 maps to true, and any other value maps to false.
                val isDisabled = value.intValue == 0
                collector.emit(isDisabled)
            }
        }
    }

    private class RunningStateFlow(private val upstream: Flow<WorkInfo.State>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(RunningStateCollector(collector))
        }

        private class RunningStateCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<WorkInfo.State> {
            override suspend fun emit(value: WorkInfo.State) {
                // Only RUNNING maps to true, and ENQUEUED, BLOCKED and finished states all map to
                // false.
                val isRunning = value == WorkInfo.State.RUNNING
                collector.emit(isRunning)
            }
        }
    }

    // Counters are applied only when the flag is set; the counters state is updated either way.
    private class CountersLambda(private val viewModel: MyBooksViewModel) {
        suspend fun combine(counters: UserProfile.Counters?, isKidsProfile: Boolean): Unit? {
            // A null counter set returns null before either update runs, so neither the applied
            // counters nor the stored counters change.
            val nonNullCounters = counters ?: return null
            // Outside the flag, null is passed on, but the real counters still reach
            // updateCounters below.
            val visibleCounters = if (isKidsProfile) nonNullCounters else null
            viewModel.applyCounters(visibleCounters)
            viewModel.updateCounters(nonNullCounters)
            return Unit
        }
    }

    private class SessionCountersCollector(private val collector: FlowCollector<UserProfile.Counters?>) : FlowCollector<SessionInfo?> {
        override suspend fun emit(value: SessionInfo?) {
            // A null session or profile emits null counters rather than skipping the emission.
            val profile = value?.profile
            val counters = profile?.counters
            collector.emit(counters)
        }
    }

    private class RecapTextFlow(
        private val upstream: Flow<Result<CookingState>>,
        private val viewModel: MyBooksViewModel
    ) : Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
            upstream.collect(RecapTextCollector(collector, viewModel))
        }

        private class RecapTextCollector(
            private val collector: FlowCollector<Unit>,
            private val viewModel: MyBooksViewModel
        ) : FlowCollector<Result<CookingState>> {
            override suspend fun emit(value: Result<CookingState>) {
                val exception = value.exceptionOrNull()
                // On failure only a log entry is written, and recapText keeps its previous value.
                if (exception == null) {
                    val state = value.getOrThrow()
                    val recapText = (state as? CookingState.Ready)
                        ?.recap
                        ?.text
                        ?: ""
                    viewModel.updateState {
                        copy(recapText = recapText)
                    }
                } else {
                    val tag = viewModel.logTag
                    // Without a log tag the failure is dropped with no record.
                    if (tag != null) {
                        val priority = Logger.Priority.ERROR
                        // The priority is checked first so nothing is logged below the Logger's
                        // minimum level.
                        if (priority >= Logger.minPriority) {
                            Logger.log(priority, tag, "loadRecapText()", exception)
                        }
                    }
                }

                // Unit is emitted after success and after failure alike, so one failed load never
                // ends the downstream flow.
                collector.emit(Unit)
            }
        }
    }

    private class ContentDispatchLambda(
        private val book: Book,
        private val viewModel: MyBooksViewModel
    ) {
        suspend fun invoke(): CookingState {
            // Book2 is checked before Audiobook, and any other book type returns Cooking without
            // saving anything.
            return when {
                book is Book2 -> viewModel.saveReadingPosition(book)
                book is Audiobook -> viewModel.saveRecentBook(book)
                else -> CookingState.Cooking
            }
        }
    }

}
