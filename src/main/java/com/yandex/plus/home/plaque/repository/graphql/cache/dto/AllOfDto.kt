package com.yandex.plus.home.plaque.repository.graphql.cache.dto

import kotlinx.serialization.Serializable

/**
 * Объект-предикат, объединяющий другие предикаты. Возвращает true если все из них вернули true.
 */
@Serializable
internal data class AllOf(
    val predicates: List<PredicateDto>
) : PredicateDto
