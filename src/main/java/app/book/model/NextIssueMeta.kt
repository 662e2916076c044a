/*
 * Serializable value pointing to a following resource, with optional type, numeric position and
 * display label.
 */
package app.book.model

import com.lanvivan.core.model.ResourceType
import java.io.Serializable

data class NextIssueMeta(
    val uuid: String,
    val resourceUuid: ResourceUuid,
    val resourceType: ResourceType?,
    val position: Int,
    val positionLabel: String,
) : Serializable
