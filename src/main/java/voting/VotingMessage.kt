/*
 * Three kinds of voting message, each with a sender; a vote also names a candidate node and
 * acceptance.
 */
package voting

sealed class VotingMessage {
    abstract val sender: ActorId
    data class Candidate(override val sender: ActorId) : VotingMessage()
    data class Heartbeat(override val sender: ActorId) : VotingMessage()
    data class Vote(
        override val sender: ActorId,
        val candidateNodeId: String,
        val isAccepting: Boolean
    ) : VotingMessage()
}
