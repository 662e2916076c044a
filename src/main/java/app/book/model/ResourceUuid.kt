/*
 * Wraps a single uuid string in a Serializable data class.
 */
package app.book.model

import java.io.Serializable

data class ResourceUuid(
    val uuid: String
) : Serializable
