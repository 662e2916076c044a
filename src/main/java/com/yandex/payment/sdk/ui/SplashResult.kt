/*
 * Holds an activity result's code and optional intent exactly as returned.
 */
package com.yandex.payment.sdk.ui

import android.content.Intent

public data class SplashResult(
    public val resultCode: Int,
    public val intent: Intent?,
)
