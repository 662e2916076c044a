/*
 * Serializable navigation parameters in which every field has a default and only slug is
 * non-nullable.
 */
package app.book.model

import java.io.Serializable

data class ShowcaseNavigationParams(
    val uuid: String? = null,
    val contentType: String? = null,
    val language: String? = null,
    val slug: String = "",
) : Serializable {

    companion object
}
