package logging3

import action.Action
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A request to the api.
 */
@Serializable
@SerialName("flex.core.action.remote.RemoteAction")
data class RemoteAction(
    @Contextual val query: ActionQuery,
    @Contextual val fallback: Action?,
) : Action()
