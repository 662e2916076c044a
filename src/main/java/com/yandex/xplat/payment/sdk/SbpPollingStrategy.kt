/*
 * An enum with two SBP polling strategy values and no fields.
 */
package com.yandex.xplat.payment.sdk

internal enum class SbpPollingStrategy
{
    resolveOnSbpUrl,
    resolveOnSuccess,
}
