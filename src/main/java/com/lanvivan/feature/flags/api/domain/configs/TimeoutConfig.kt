/*
 * Pairs a 20-second global limit with the default download connect and read limits.
 */
package com.lanvivan.feature.flags.api.domain.configs

data class TimeoutConfig(
    val globalTimeoutMs: Long = 20_000L,
    val download: DownloadTimeout = DownloadTimeout(),
)
