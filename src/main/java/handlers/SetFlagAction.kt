package handlers

import action.Action
import kotlinx.serialization.Serializable

/**
 * Sets the controller's flag; a missing value means true.
 */
@Serializable
data class SetFlagAction(val value: Boolean? = null) : Action()
