package handlers

import action.Action
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * A new state for the controller, and whether the shown document is refreshed with it; both go on
 * as given.
 */
@Serializable
data class UpdateStateAction(val state: JsonObject? = null, val refresh: Boolean? = null) : Action()
