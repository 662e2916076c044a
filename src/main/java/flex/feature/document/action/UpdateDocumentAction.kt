/*
 * Serializable Action carrying one Document; @Contextual means a Document serializer must be
 * registered at runtime.
 */
package flex.feature.document.action

import action.Action
import flex.core.model.Document
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class UpdateDocumentAction(@Contextual val document: Document) : Action()
