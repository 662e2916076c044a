/*
 * Connect and read limits in milliseconds, defaulting to 30 s and 120 s.
 */
package com.lanvivan.feature.flags.api.domain.configs

data class DownloadTimeout(
    val connectMs: Long = 30_000L,
    val readMs: Long = 120_000L
)
