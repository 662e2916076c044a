/*
 * Switches the open book's card from PENDING to IN_PROGRESS once reading-position updates arrive.
 * launchMoveToInProgress collects the progress manager's CFI flow in the injected scope. Each CFI
 * first passes through PendingStateFilter, which forwards it only while the card reads PENDING.
 * MoveToInProgressCollector then changes the state and logs.
 */
package app.progress2

import app.platform.launchSafe
import app.reader.progress2.ProgressManager
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.ICard
import com.lanvivan.feature.cfi.CfiRange
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import reader.content.ReaderContentState

class MoveToInProgressHandler @Inject constructor(
    private val progressManager: ProgressManager,
    private val coroutineScope: CoroutineScope,
    private val bookManager: ReaderContentState
) {

    /**
     * Each call starts another independent collection. It runs until the scope is cancelled or the
     * upstream CFI flow completes.
     */
    fun launchMoveToInProgress() {
        coroutineScope.launchSafe {
            MoveToInProgressFlow(progressManager.cfiFlowSource)
                .collect(MoveToInProgressCollector())
        }
    }

    private inner class MoveToInProgressCollector : FlowCollector<CfiRange> {
        override suspend fun emit(value: CfiRange) {
            // The CFI value itself is ignored; only its arrival matters. Later CFIs are dropped
            // while the card no longer reads PENDING.
            bookManager.changeState(state = ICard.State.IN_PROGRESS)
            val priority = Logger.Priority.DEBUG
            // The log call is skipped entirely when DEBUG is below the logger's current minimum
            // priority.
            if (priority >= Logger.minPriority()) {
                Logger.log(priority, "MoveToInProgressHandler", "moved book to inProgress", null)
            }
        }
    }

    private inner class MoveToInProgressFlow(
        private val upstream: Flow<CfiRange>
    ) : Flow<CfiRange> {
        override suspend fun collect(collector: FlowCollector<CfiRange>) {
            // The filter wraps the downstream collector, so each value is checked before it is
            // forwarded.
            upstream.collect(PendingStateFilter(collector))
        }

        private inner class PendingStateFilter(
            private val collector: FlowCollector<CfiRange>
        ) : FlowCollector<CfiRange> {
            override suspend fun emit(value: CfiRange) {
                // Only a card still in PENDING is moved. A book without a card gives null here,
                // so its CFI updates are dropped.
                if (bookManager.bookOrSerial.card?.state == ICard.State.PENDING) {
                    collector.emit(value)
                }
            }
        }
    }

    companion object
}
