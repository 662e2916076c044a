package com.lanvivan.core.data.remote.model

/**
 * A reference to a resource by its uuid alone, as nested in next-part and next-issue payloads.
 */
data class ResourceUuidModel(
    val uuid: String,
)
