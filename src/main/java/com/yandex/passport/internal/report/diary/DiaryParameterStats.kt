/*
 * Holds a parameter's name, value and owning method, with a count.
 */
package com.yandex.passport.internal.report.diary

data class DiaryParameterStats(
    val name: String,
    val methodName: String,
    val value: String,
    val count: Int,
)
