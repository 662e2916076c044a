package com.yandex.plus.home.plaque.repository.graphql.cache.dto

import SN.p_2

/**
 * Объект-предикат, объединяющий другие предикаты. Возвращает true если все из них вернули true.
 */
@p_2
internal data class AllOf(
    val predicates: List<PredicateDto>
) : PredicateDto
