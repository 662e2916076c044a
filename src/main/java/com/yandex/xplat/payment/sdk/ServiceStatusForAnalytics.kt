/*
 * Four statuses whose toString gives the stored string, matching each constant's name.
 */
package com.yandex.xplat.payment.sdk

internal enum class ServiceStatusForAnalytics(val value: String)
{
    success("success"),
    failed("failed"),
    canceled("canceled"),
    dismissed("dismissed");

    override fun toString(): String
    {
        return value;
    }
}
