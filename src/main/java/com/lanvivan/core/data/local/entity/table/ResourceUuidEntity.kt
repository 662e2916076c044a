package com.lanvivan.core.data.local.entity.table

import java.io.Serializable
import json.JsonName

/** A stored reference to a resource by its uuid alone, nested in next-issue metadata. */
data class ResourceUuidEntity(
    @field:JsonName("uuid") val uuid: String,
) : Serializable
