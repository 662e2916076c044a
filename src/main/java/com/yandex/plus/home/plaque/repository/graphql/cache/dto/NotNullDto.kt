package com.yandex.plus.home.plaque.repository.graphql.cache.dto

import SN.p_2

/**
 * Объект-предикат о том, что переданный аргумент должен быть задан при вызове функции.
 */
@p_2
internal data class NotNull(
    val argName: String,
) : PredicateDto
