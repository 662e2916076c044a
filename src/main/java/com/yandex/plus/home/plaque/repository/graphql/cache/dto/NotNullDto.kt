package com.yandex.plus.home.plaque.repository.graphql.cache.dto

import kotlinx.serialization.Serializable

/**
 * Объект-предикат о том, что переданный аргумент должен быть задан при вызове функции.
 */
@Serializable
internal data class NotNull(
    val argName: String,
) : PredicateDto
