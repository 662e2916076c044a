/*
 * Holds one recorded method call with its name, UI flag, issue time and optional upload id.
 */
package com.yandex.passport.internal.database.diary

data class DiaryMethodEntity(
    val id: Long = 0,

    val name: String,

    val isUiMethod: Boolean,

    val issuedAt: Long,

    val uploadId: Long? = null
)
