package voting

/**
 * Every message carries its sender, so a receiver can always tell which node it came from.
 */
internal sealed class VotingMessage {
    abstract val sender: BindingModel
    data class Candidate(override val sender: BindingModel) : VotingMessage()
    data class Heartbeat(override val sender: BindingModel) : VotingMessage()
    data class Vote(
        override val sender: BindingModel,
        val candidateNodeId: String,
        val isAccepting: Boolean
    ) : VotingMessage()
}
