package handlers

import action.Action
import kotlinx.serialization.Serializable

/**
 * Sets the controller's other flag; a missing value means true, as for SetFlagAction.
 */
@Serializable
data class SetOtherFlagAction(val value: Boolean? = null) : Action()
