/*
 * Converts voting messages to and from Bundles, using flat string and boolean keys. serialize
 * always writes the voting flag, the sender's tag and node id, and a type string; for votes it
 * also writes the candidate id and the acceptance flag. deserialize reverses this and returns null
 * rather than throwing when anything it needs is absent or the type is unknown.
 */
package voting

import android.os.Bundle
import javax.inject.Inject

class VotingMessageSerializer @Inject constructor() {
    fun deserialize(data: Bundle): VotingMessage? {
        // A missing flag reads as false, so any bundle that is not a voting message is rejected
        // here.
        if (!data.getBoolean(IS_VOTING_MSG_KEY))
            return null
        // A sender needs both its tag and its node id; if either is absent, the whole message is
        // dropped.
        val sender = data.parseSender() ?: return null
        return when (data.getString(MSG_TYPE_KEY)) {
            CANDIDATE_MSG_TYPE -> VotingMessage.Candidate(sender)
            HEARTBEAT_MSG_TYPE -> VotingMessage.Heartbeat(sender)
            VOTE_MSG_TYPE -> data.parseVote(sender)
            else -> null
        }
    }

    private fun Bundle.parseSender(): ActorId? {
        val tag = getString(SENDER_TAG_KEY) ?: return null
        val nodeId = getString(SENDER_NODE_ID_KEY) ?: return null
        return ActorId(tag, nodeId)
    }

    private fun Bundle.parseVote(sender: ActorId): VotingMessage.Vote? {
        val candidate = getString(CANDIDATE_NODE_ID_KEY) ?: return null
        // getBoolean would return false for a missing key, which would turn a malformed vote into
        // a rejection, so the key's presence is checked first.
        if (!containsKey(IS_ACCEPTING_KEY)) return null
        val isAccepting = getBoolean(IS_ACCEPTING_KEY)
        return VotingMessage.Vote(sender, candidate, isAccepting)
    }

    fun serialize(msg: VotingMessage): Bundle {
        return Bundle().apply {
            putBoolean(IS_VOTING_MSG_KEY, true)
            putString(SENDER_TAG_KEY, msg.sender.tag)
            putString(SENDER_NODE_ID_KEY, msg.sender.nodeId)
            // The when is exhaustive over the sealed class, so adding a message kind forces a type
            // string here.
            val type = when (msg) {
                is VotingMessage.Candidate -> CANDIDATE_MSG_TYPE
                is VotingMessage.Heartbeat -> HEARTBEAT_MSG_TYPE
                is VotingMessage.Vote -> VOTE_MSG_TYPE
            }
            putString(MSG_TYPE_KEY, type)
            if (msg is VotingMessage.Vote) {
                putString(CANDIDATE_NODE_ID_KEY, msg.candidateNodeId)
                putBoolean(IS_ACCEPTING_KEY, msg.isAccepting)
            }
        }
    }

    companion object {
        private const val IS_VOTING_MSG_KEY = "is_voting_msg"

        private const val SENDER_TAG_KEY = "sender_tag"
        private const val SENDER_NODE_ID_KEY = "sender_node_id"

        private const val MSG_TYPE_KEY = "msg_type"
        private const val CANDIDATE_MSG_TYPE = "candidate"
        private const val HEARTBEAT_MSG_TYPE = "heartbeat"
        private const val VOTE_MSG_TYPE = "vote"

        private const val CANDIDATE_NODE_ID_KEY = "candidate_node_id"
        private const val IS_ACCEPTING_KEY = "is_accepting_candidate"
    }
}
