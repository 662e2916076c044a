package voting

/**
 * One participant of the leader vote: the tag of the group it votes in and its own node id.
 */
data class ActorId(
    val tag: String,
    val nodeId: String,
)
