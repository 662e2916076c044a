/*
 * Holds a serializable service-specific action: context, type, subtype and optional string
 * parameters.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

/**
 * Input without a params key decodes with params set to null, because the property has a default.
 */
@Serializable
public data class NetworkServiceSpecificActionModel(
    public override val actionContext: String,
    public override val type: String,
    public val specificType: String,
    public val params: Map<String, String>? = null,
) : SerializableModel
