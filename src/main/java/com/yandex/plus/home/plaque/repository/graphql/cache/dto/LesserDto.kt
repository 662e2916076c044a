/*
 * A PredicateDto variant with the serial name Lesser, which pairs an argument name with a
 * ComparisonValue to compare against.
 */
package com.yandex.plus.home.plaque.repository.graphql.cache.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Lesser")
internal data class LesserDto(
    val argName: String,
    val value: PredicateDto.ComparisonValue,
) : PredicateDto
