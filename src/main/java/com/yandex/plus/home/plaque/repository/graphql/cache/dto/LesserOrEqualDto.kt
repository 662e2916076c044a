/*
 * Same shape as LesserDto; only the serial name LesserOrEqual tells the two apart when stored.
 */
package com.yandex.plus.home.plaque.repository.graphql.cache.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("LesserOrEqual")
internal data class LesserOrEqualDto(
    val argName: String,
    val value: PredicateDto.ComparisonValue,
) : PredicateDto
