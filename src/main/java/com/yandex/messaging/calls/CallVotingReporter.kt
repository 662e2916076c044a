/*
 * Runs one voting round per call on the main dispatcher and reports to analytics when it starts
 * and how it ended. The callback runs only when this side becomes the leader, and callers can use
 * the returned Job to cancel the wait.
 */
package com.yandex.messaging.calls

import android.os.SystemClock
import com.yandex.messaging.AppMetricaReporter
import app.factories.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import voting.VotingManager

class CallVotingReporter @Inject constructor(
    private val votingManager: VotingManager,
    private val analytics: AppMetricaReporter,
    dispatchers: CoroutineDispatchers
) {
    private val scope = CoroutineScope(dispatchers.main() + Job())

    fun startVoting(callGuid: String, callback: () -> Unit): Job = scope.launch {
        val startMs = reportVotingStarted()
        val isLeader = votingManager.awaitVotingProcessor(callGuid)
        // If voting started at 1000 ms and ends at 1350 ms of elapsedRealtime, the reported
        // time_diff is 350.
        reportVotingFinished(isLeader, startMs)
        if (isLeader) {
            callback()
        }
    }

    private fun reportVotingFinished(isLeader: Boolean, startMs: Long) {
        analytics.reportEvent(
            "tech_call_voting_finished",
            mapOf("is_leader" to isLeader, "time_diff" to SystemClock.elapsedRealtime() - startMs)
        )
    }

    private fun reportVotingStarted(): Long {
        analytics.reportEvent("tech_call_voting_started")
        // elapsedRealtime is monotonic, so changing the wall clock during voting does not skew
        // time_diff.
        return SystemClock.elapsedRealtime()
    }
}
