package com.yandex.plus.home.plaque.repository.graphql.cache.dto

import kotlinx.serialization.Serializable

/**
 * Объект-предикат, объединяющий другие предикаты. Возвращает true если хотя бы один из них вернул true.
 */
@Serializable
internal data class AnyOf(
    val predicates: List<PredicateDto>
) : PredicateDto
