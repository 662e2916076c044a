package com.yandex.passport.internal.common

/**
 * The device's network and location facts the library reports: the SIM's country ([label]), the
 * network operator's country and network codes ([level], [code]) and, through [fetchData], the
 * last known coordinates. A Kotlin interface (renamed from its `.java` form with the same members)
 * so that its Kotlin implementation can override the properties.
 */
interface VersionInfo {
    val code: Int?

    suspend fun fetchData(): Coordinates?

    val label: String?

    val level: Int?
}
