/*
 * Describes an author with optional uuid and image; removed defaults to false and has no JsonName
 * annotation.
 */
package com.lanvivan.core.data.local.entity.table

import json.JsonName

data class AuthorEntity(
    @field:JsonName("uuid") val uuid: String?,
    @field:JsonName("name") val name: String,
    @field:JsonName("image") val image: ImageEntity?,
    val removed: Boolean = false,
)
