/*
 * Immutable reaction summary holding its type, count and checked flag.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FullReactionInfo(val type: Int, val count: Int, val isChecked: Boolean)
