/*
 * Pairs a book with its series position label and its ResourceType.
 */
package app.book.model

import com.lanvivan.core.model.ResourceType
import java.io.Serializable

data class SeriesPart(
    val positionLabel: String,
    val resource: Book,
    val resourceType: ResourceType
) : Serializable
