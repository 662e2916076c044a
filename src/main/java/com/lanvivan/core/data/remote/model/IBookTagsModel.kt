/*
 * Wraps a non-null list of TagDto entries in a single object.
 */
package com.lanvivan.core.data.remote.model

data class IBookTagsModel(
    val tags: List<TagDto>
)
