/*
 * Serializable value for a following part, holding the resource uuid as a plain string, optional
 * type, position and label.
 */
package app.book.model

import com.lanvivan.core.model.ResourceType
import java.io.Serializable

data class NextPart(
    val uuid: String,
    val resourceType: ResourceType?,
    val resourceUuid: String,
    val position: Int,
    val positionLabel: String,
) : Serializable
