/*
 * Serializable Action subtype carrying only a tag string, encoded under a fixed polymorphic name.
 */
package handlers

import action.Action
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("flex.feature.navigation.action.HideOverlayAction")
data class HideOverlayAction(val tag: String) : Action()
