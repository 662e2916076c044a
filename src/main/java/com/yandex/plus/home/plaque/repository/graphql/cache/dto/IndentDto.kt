/*
 * Serializable set of four integer indents, one per side: left, right, top and bottom.
 */
package com.yandex.plus.home.plaque.repository.graphql.cache.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class IndentDto(
    val indentLeft: Int,
    val indentRight: Int,
    val indentTop: Int,
    val indentBottom: Int,
)
