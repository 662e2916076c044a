/*
 * Defines the serializable value shapes for cached predicates in three sealed groups: a single
 * contained value, set membership, and comparison operands. Under kotlinx.serialization
 * polymorphism, each concrete class is written with its serial name as the type discriminator.
 * Renaming a SerialName therefore stops previously cached data from decoding.
 */
package com.yandex.plus.home.plaque.repository.graphql.cache.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed interface PredicateDto {
    @Serializable
    @SerialName("ContainsValue")
    sealed interface ContainsValue {
        @Serializable
        @SerialName("IntValue")
        data class IntValue(val value: Int) : ContainsValue

        @Serializable
        @SerialName("StringValue")
        data class StringValue(val value: String) : ContainsValue
    }

    @Serializable
    @SerialName("InSetValue")
    sealed interface InSetValue {
        @Serializable
        @SerialName("Ints")
        data class Ints(val value: Set<Int>) : InSetValue

        @Serializable
        @SerialName("StringSet")
        data class StringSet(val value: Set<String>) : InSetValue
    }

    @Serializable
    @SerialName("ComparisonValue")
    sealed interface ComparisonValue {
        @Serializable
        @SerialName("IntValue")
        data class IntValue(val value: Int) : ComparisonValue

        @Serializable
        @SerialName("DoubleValue")
        data class DoubleValue(val value: Double) : ComparisonValue

        @Serializable
        @SerialName("StringValue")
        data class StringValue(val value: String) : ComparisonValue
    }
}
