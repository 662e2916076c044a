package voting

import assertions.Assertions
import app.common.ThreadUtils.requireMainThread
import app.factories.CoroutineDispatchers
import app.factories.withSupervisor
import java.io.Closeable
import kotlin.random.Random
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger
import voting.VotingMessage.Candidate
import voting.VotingMessage.Heartbeat
import voting.VotingMessage.Vote

/**
 * Runs one leader election among the processors sharing a groupId; every method and coroutine here
 * must run on the main thread, so the flags below need no locking.
 */
class VotingProcessor(private val selfActorId: ActorId,
                      private val msgSender: VotingBroadcaster,
                      parentScope: CoroutineScope,
                      dispatchers: CoroutineDispatchers,
                      private val random: Random = Random.Default
) : Closeable {

    /**
     * Supervisor keeps a failing election coroutine from cancelling the parent; the main
     * dispatcher keeps state changes on one thread.
     */
    private val scope = parentScope.withSupervisor() + dispatchers.main

    private val result = CompletableDeferred<Boolean>() // true  -> we are leader
                                                        // false -> we are not leader

    private val counters = ElectionCounters()

    private var started = false     // Is set when first election starts.
    private var voted = false       // Is set when this node makes a vote (it may be "lazy" or "final" voting).
    private var leaderId: String? = null      // Is set when this node receives a heartbeat from the leader

    private var electionJob: Job? = null        // Main election launch start
    private var completionJob: Job? = null      // Election completion after heartbeat is received from leader (root or any)
    private var heartbeatJob: Job? = null       // Timeout to restart the election if no heartbeat from the leader is received in expected time.

    private fun sendElectionStart() = msgSender.sendVotingMessage(Candidate(selfActorId))
    private fun sendHeartbeat() = msgSender.sendVotingMessage(Heartbeat(selfActorId))
    private fun sendVote(nodeId: String) = msgSender.sendVotingMessage(Vote(selfActorId, nodeId, isAccepting = false))
    private fun sendFinalVote(nodeId: String) = msgSender.sendVotingMessage(Vote(selfActorId, nodeId, isAccepting = true))

    /**
     * Starts election:
     * * waits for random delay;
     * * sends election start message if this client hasn't voted yet;
     * * waits 400 ms before checking what other clients have voted;
     * * checking what candidates won: this client, another client or nobody.
     */
    private fun startElection() {
        // Once a result is set it is final, so a late heartbeat timeout cannot restart the
        // election.
        if (result.isCompleted) {
            return
        }
        // Cancels every pending timer before clearing state, so a job from an earlier round cannot
        // act on the new round's counters or leader.
        electionJob?.cancel()
        cancelCompletion()
        cancelHeartbeat()
        leaderId = null
        voted = false
        counters.reset()
        electionJob = scope.launch {
            // Random delay in 0..199 ms lets one node usually announce first; if another candidate
            // arrives meanwhile, this node has voted and stays silent.
            delay(random.nextLong(200))
            if (!voted) {
                sendElectionStart()
            }
            // Gives other nodes 400 ms to send their votes before the counters are read.
            delay(400)
            checkVotes()
        }
    }

    private fun completeElection() {
        cancelCompletion()
        Assertions.assertNull(completionJob)
        // The result is only set after 200 ms without a disruptive heartbeat; a conflicting
        // heartbeat restarts the election and cancels this job.
        completionJob = scope.launch {
            delay(200)
            cancelHeartbeat()
            result.complete(isLeader())
            logd("Election is completed. IsLeader: ${isLeader()}")
        }
    }

    private fun watchLeader() {
        cancelHeartbeat()
        Assertions.assertNull(heartbeatJob)
        // Restarts the election unless another heartbeat arrives within 200 ms and cancels this
        // job.
        heartbeatJob = scope.launch {
            delay(200)
            logd("No expected heartbeat from leader \u2013 restart election")
            startElection()
        }
    }

    private fun cancelCompletion() {
        completionJob?.cancel()
        completionJob = null
    }

    private fun cancelHeartbeat() {
        heartbeatJob?.cancel()
        heartbeatJob = null
    }

    private fun hasLeader() = leaderId != null

    private fun isLeader() = leaderId == selfActorId.nodeId

    private fun checkVotes() {
        if (counters.isWinner()) {
            // Becomes a leader
            sendHeartbeat()
        } else if (!hasLeader()) {
            // Starts waiting for the leader activity
            watchLeader()
        }
    }

    private fun onStartMessage(msg: Candidate) {
        when {
            // A leader answers a new candidate with a heartbeat instead of voting, so the
            // candidate learns of it.
            isLeader() -> {
                // Re-sends the heartbeat if this node is a leader.
                sendHeartbeat()
                return
            }

            // Only the first candidate seen before any leader or result gets an accepting vote;
            // later candidates get a non-accepting vote.
            !voted && !hasLeader() && !result.isCompleted -> {
                // If can't find the leader and haven't vote yet (before any other) -- send final vote.
                sendFinalVote(msg.sender.nodeId)
            }

            else -> {         // Sending just lazy vote.
                // If this node has received the final vote or the "candidate" message earlier
                sendVote(msg.sender.nodeId)
            }
        }

        voted = true

        // A known leader is expected to answer this candidate with a heartbeat within 200 ms,
        // otherwise the election restarts.
        if (hasLeader()) {
            // Starts waiting for the leader activity if it's already exists.
            watchLeader()
        }
    }

    private fun onHeartbeat(msg: Heartbeat) {
        // Any heartbeat cancels the restart timer, even one ignored below.
        cancelHeartbeat()

        when {
            // A completed election keeps its leader; the existing leader re-announces itself to
            // the stray sender.
            result.isCompleted && msg.sender.nodeId != leaderId -> {
                // Will not change a leader if it's elected already.
                logd("Got heartbeat after election is completed")

                if (isLeader()) {
                    // Re-sends the heartbeat if this node is a leader.
                    sendHeartbeat()
                }
            }
            !hasLeader() -> {
                // No leader is known yet: the sender becomes the leader.
                leaderId = msg.sender.nodeId
                completeElection()
            }
            // Two different leaders were seen in one round, so the whole election is run again.
            msg.sender.nodeId != leaderId -> {
                logd("Got heartbeat from unexpected sender \u2013 restart election")
                startElection()
            }
        }
    }

    private fun onVote(msg: Vote) {
        // Votes for other candidates are not counted here.
        if (msg.candidateNodeId == selfActorId.nodeId) {
            counters.votes = counters.votes + 1

            if (msg.isAccepting) {
                counters.finalVotes = counters.finalVotes + 1
            }
        }
    }

    fun onMessage(msg: VotingMessage) {
        requireMainThread()

        // Processors created with different user id or tag hash never affect each other.
        if (msg.sender.tag != selfActorId.tag) {
            // Ignoring messages from another group
            return
        }

        when (msg) {
            is Candidate -> {
                onStartMessage(msg)
            }
            is Vote -> {
                onVote(msg)
            }
            is Heartbeat -> {
                onHeartbeat(msg)
            }
        }
    }

    override fun close() {
        requireMainThread()
        scope.cancel()
    }

    /**
     * Starts an election and awaits its results.
     * @return true if this instance has become a leader, false otherwise.
     */
    suspend fun runElection(): Boolean {
        requireMainThread()

        // After close() the scope is cancelled and no election can run, so this reports not
        // leader.
        if (!scope.isActive) {
            return false
        }

        if (result.isCompleted) {
            logd("Election is already completed \u2013 will not restart. IsLeader: ${isLeader()}")
            return result.getCompleted()
        }

        // Repeated or concurrent calls share one election and await the same result.
        if (!started) {
            started = true
            startElection()
        }

        return result.await()
    }

    /**
     * Awaits election completion.
     * @return `true` if is a leader or if the timeout has expired.
     */
    suspend fun awaitElection(timeout: Long = 5000) = withTimeoutOrNull(timeout) { runElection() } ?: true

    companion object {
        private const val TAG = "VotingProcessor"

        private fun logd(message: String) {
            if (Logger.isEnabled()) {
                Logger.log(TAG, message)
            }
        }
    }
}
