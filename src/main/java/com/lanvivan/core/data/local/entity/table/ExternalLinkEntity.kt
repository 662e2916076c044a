/*
 * Holds an external link's title, description, URL and image URL, each nullable and without a
 * default.
 */
package com.lanvivan.core.data.local.entity.table

import json.JsonName

data class ExternalLinkEntity(
    @field:JsonName("title") val title: String?,
    @field:JsonName("description") val description: String?,
    @field:JsonName("url") val url: String?,
    @field:JsonName("image_url") val imageUrl: String?
)
