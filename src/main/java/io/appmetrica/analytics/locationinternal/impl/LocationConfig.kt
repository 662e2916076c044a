/*
 * Gathers conditional argument sets, retry policy, hosts, throttling and cache lifetimes into one
 * location configuration.
 */
package io.appmetrica.analytics.locationinternal.impl

import io.appmetrica.analytics.networktasks.internal.RetryPolicyConfig

data class LocationConfig(
    val conditionalArgumentsList: List<ConditionalArguments>,
    val retryPolicyConfig: RetryPolicyConfig,
    val hosts: List<String>,
    val throttlingConfig: ThrottlingConfig,
    val cacheControl: CacheControl,
)
