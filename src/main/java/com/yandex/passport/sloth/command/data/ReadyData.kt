/*
 * Carries a ready command's payload: a status string that the JSON may send as null.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

@Serializable
data class ReadyData(
    val status: String?
)
