/*
 * A PredicateDto variant with the serial name IsNull, which holds only the name of the argument it
 * tests.
 */
package com.yandex.plus.home.plaque.repository.graphql.cache.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("IsNull")
internal data class IsNullDto(
    val argName: String,
) : PredicateDto
