/*
 * Serializable Action with no data; as an object, every use shares one instance.
 */
package flex.feature.document.action

import action.Action
import kotlinx.serialization.Serializable

@Serializable
object ReloadAction : Action()
