/*
 * Models cached plaque content as a serializable sealed tree: containers nest any items, links
 * wrap a text description, and the sealed interface makes items serialize polymorphically with a
 * type discriminator.
 */
package com.yandex.plus.home.plaque.repository.graphql.cache.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed interface ItemDto {

    /**
     * Only Text sets a serial name, so other subclasses' discriminators default to their fully
     * qualified class names.
     */
    @Serializable
    @SerialName("text")
    data class Text(
        val text: String,
        val textDecoration: List<String?>?,
        val color: String?,
        val metaColor: String?,
        val metaStyle: String?,
        val fontSize: Int?,
        val fontStyle: String?,
        val fontWeight: String?
    ) : ItemDto

    @Serializable
    data class Image(
        val color: String?,
        val metaColor: String?,
        val verticalAlignment: String?,
        val imageTag: String,
        val width: Int?,
        val height: Int?
    ) : ItemDto

    @Serializable
    data class Container(
        val metaColor: String?,
        val items: List<ItemDto>
    ) : ItemDto

    /**
     * Since description is typed as Text, it is written without a discriminator.
     */
    @Serializable
    data class Link(
        val link: String,
        val description: Text
    ) : ItemDto
}
