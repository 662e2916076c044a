/*
 * Holds a method name paired with an integer count for it.
 */
package com.yandex.passport.internal.report.diary

data class DiaryMethodStats(
    val name: String,
    val count: Int,
)
