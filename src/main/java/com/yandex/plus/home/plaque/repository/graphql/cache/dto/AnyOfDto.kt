package com.yandex.plus.home.plaque.repository.graphql.cache.dto

import SN.p_2

/**
 * Объект-предикат, объединяющий другие предикаты. Возвращает true если хотя бы один из них вернул true.
 */
@p_2
internal data class AnyOf(
    val predicates: List<PredicateDto>
) : PredicateDto
