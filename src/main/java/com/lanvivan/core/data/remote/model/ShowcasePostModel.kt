/*
 * Holds one post whose resource is kept as unparsed JSON next to a nullable resourceType string.
 */
package com.lanvivan.core.data.remote.model

import com.google.gson.JsonElement

data class ShowcasePostModel(
        val uuid: String,
        val annotation: String?,
        val resource: JsonElement?,
        val resourceType: String?,
        val creator: UserProfileModel?
)
