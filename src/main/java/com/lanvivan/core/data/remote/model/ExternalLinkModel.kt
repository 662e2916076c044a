/*
 * Describes an external link whose text, address and image fields may each be null.
 */
package com.lanvivan.core.data.remote.model

data class ExternalLinkModel(
    val title: String?,
    val description: String?,
    val url: String?,
    val imageUrl: String?
)
