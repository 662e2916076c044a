/*
 * Serializable Action subtype with an optional query, document and animation flag, all nullable.
 */
package handlers

import action.Action
import flex.core.model.Document
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import query.DocumentQuery

@Serializable
@SerialName("flex.feature.navigation.action.ForwardAction")
data class ForwardAction(
    val query: @Contextual DocumentQuery?,
    val document: @Contextual Document?,
    val animated: Boolean?
) : Action()
