/*
 * Tests SelectionLockerImpl with hand-driven Rx processors standing in for the selection action
 * stream and the loading state stream. Interface members the locker must not use throw through
 * `error`. The first test polls with `waitFor`, because the locker's subscription to `states` and
 * its reaction may arrive off the test thread. The second asserts right after each emission, so
 * there the locker must react to actions synchronously.
 */
package app.selection

import com.lanvivan.reader.book.ui.viewmodel.LoadingStateSource
import com.lanvivan.reader.book.ui.viewmodel.SelectionActionModel
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SelectionLockerImplTest {

    /**
     * PublishProcessor delivers only to current subscribers, so items emitted before the locker
     * subscribes are lost.
     */
    private val actions = PublishProcessor.create<Pair<SelectionActionModel.Action, SelectionState2?>>()
    private val states = PublishProcessor.create<LoadingStateSource.ViewState>()

    private val selection = object : SelectionActionModel {
        override fun startSelection(selection: SelectionState2) = error("not asked")
        override fun updateSelection(selection: SelectionState2) = error("not asked")
        override fun holdSelection(selection: SelectionState2) = error("not asked")
        override fun clearSelection() = error("not asked")
        override fun observeActions(): Flowable<Pair<SelectionActionModel.Action, SelectionState2?>> = actions
        override val last: Pair<SelectionActionModel.Action, SelectionState2?>? = null
    }

    private val loading = object : LoadingStateSource {
        override fun emit(state: LoadingStateSource.ViewState) = error("not asked")
        override fun states(): Flowable<LoadingStateSource.ViewState> = states
    }

    /**
     * Polls every 5 ms for up to 5 s and returns silently on timeout, leaving the assertion that
     * follows to report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(5)
    }

    @Test
    fun onlyLoadedContentLeavesInteractionUnlocked() {
        val locker = SelectionLockerImpl(selection, loading)
        // Waits for the locker's subscription so the LoadingState emitted next isn't dropped.
        waitFor { states.hasSubscribers() }

        states.onNext(LoadingStateSource.ViewState.LoadingState)
        waitFor { locker.isLocked() }
        assertTrue(locker.isLocked())

        states.onNext(LoadingStateSource.ViewState.ContentState)
        waitFor { !locker.isLocked() }
        assertFalse(locker.isLocked())
    }

    @Test
    fun clearedSelectionUnlocks() {
        val locker = SelectionLockerImpl(selection, loading)
        // Blocks until the lock Completable finishes, so the lock is in place before actions
        // arrive.
        locker.lock().blockingAwait()

        // A CHANGED action alone leaves the lock held; only CLEARED releases it.
        actions.onNext(SelectionActionModel.Action.CHANGED to null)
        assertTrue(locker.isLocked())

        actions.onNext(SelectionActionModel.Action.CLEARED to null)
        assertFalse(locker.isLocked())
    }
}
