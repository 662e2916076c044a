/*
 * Closed set of singleton states for a screen, with shortcuts for testing the success and
 * cancelled cases.
 */
package com.yandex.payment.sdk.ui

sealed class ScreenState {
    object Idle : ScreenState()
    object Loading : ScreenState()
    object Failed : ScreenState()
    object Success : ScreenState()
    object Cancelled : ScreenState()

    val isSuccess: Boolean get() = this == Success
    val isCancelled: Boolean get() = this == Cancelled
}
