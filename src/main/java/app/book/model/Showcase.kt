/*
 * Serializable showcase with its ordered sections, an optional background and a nullable
 * next-section id.
 */
package app.book.model

import java.io.Serializable

data class Showcase(
    val uuid: String,
    val slug: String,
    val sections: List<Section2>,
    val title: String,
    val background: Image2?,
    val nextSectionId: Int?
) : Serializable
