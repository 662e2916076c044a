package handlers

import action.Action
import flex.core.model.Document
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import query.DocumentQuery

/**
 * Opens a document (by its query, or in full) with the options it gives; each missing option takes
 * the default that ApplyOptionsHandler applies, and the flags go on as a plain map.
 */
@Serializable
data class ApplyOptionsAction(
    val query: @Contextual DocumentQuery?,
    val document: @Contextual Document?,
    val isSilent: Boolean? = null,
    val isCached: Boolean? = null,
    val isStrict: Boolean? = null,
    val isVisible: Boolean? = null,
    val duration: Float? = null,
    val isNotify: Boolean? = null,
    val flags: JsonObject? = null,
) : Action()
