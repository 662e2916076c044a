package flex.feature.document.action

import action.Action
import kotlinx.serialization.Serializable

/**
 * Selects a page of the shown document, at a location within it when one is given.
 */
@Serializable
data class OpenDocumentInput(val page: String? = null, val location: String? = null) : Action()
