/*
 * Records one upload by its id and the time it happened.
 */
package com.yandex.passport.internal.database.diary

data class DiaryUploadEntity(
    val id: Long = 0,

    val uploadedAt: Long
)
