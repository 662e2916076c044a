/*
 * A PredicateDto variant with the serial name Not, which wraps one nested predicate, so predicate
 * trees can nest recursively.
 */
package com.yandex.plus.home.plaque.repository.graphql.cache.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Not")
internal data class NotDto(
    val predicate: PredicateDto,
) : PredicateDto
