package voting

/**
 * The votes one VotingProcessor received for itself in the current election round. Written from
 * its caller (VotingProcessor): all votes, the accepting ("final") ones among them, reset per round.
 */
internal class ElectionCounters {
    var votes = 0
    var finalVotes = 0

    fun reset() {
        votes = 0
        finalVotes = 0
    }

    /** Wins when more than half of the votes received for this node are accepting ones. */
    fun isWinner() = finalVotes * 2 > votes
}
