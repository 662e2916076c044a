/*
 * toString differs from the names: enabled gives sbpTokensEnabled, disabled gives
 * sbpTokensDisabled.
 */
package com.yandex.xplat.payment.sdk

enum class ShowSbpTokensFlag(val value: String)
{
    enabled("sbpTokensEnabled"),
    disabled("sbpTokensDisabled");

    override fun toString(): String
    {
        return value;
    }
}
