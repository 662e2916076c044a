/*
 * Serializable predicate naming an argument, a primitive value and a comparison kind. It
 * implements NetworkModel through its type field, and primitiveArg is encoded through
 * NetworkArgumentModelSerializers.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@kotlinx.serialization.Serializable
internal data class NetworkComparePredicateModel(
    override val type: String,
    val argName: String,
    @Serializable(with = NetworkArgumentModelSerializers::class)
    val primitiveArg: SerializableRoot,
    val compareType: com.yandex.plus.home.datasource.openapi.models.NetworkComparePredicateModel.CompareType,
) : NetworkModel {
    /**
     * Decoded by constant name, so the wire string must match exactly.
     */
    internal enum class CompareType {
        EQUALS,
        GREATER,
        GREATER_OR_EQUALS,
        LESSER,
        LESSER_OR_EQUALS
    }
}
