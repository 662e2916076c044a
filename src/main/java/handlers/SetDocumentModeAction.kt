package handlers

import action.Action
import flex.core.model.Document
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import query.DocumentQuery

/**
 * Shows a document (by its query, or in full) in the controller's other mode; a missing animated
 * means animate, a missing forced means not forced.
 */
@Serializable
data class SetDocumentModeAction(
    val query: @Contextual DocumentQuery?,
    val document: @Contextual Document?,
    val animated: Boolean? = null,
    val forced: Boolean? = null,
) : Action()
