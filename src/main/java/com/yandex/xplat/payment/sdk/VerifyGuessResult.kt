/*
 * Pairs an SbpVerifyGuessStatus with a count of attempts.
 */
package com.yandex.xplat.payment.sdk

internal class VerifyGuessResult(
    val guessStatus: SbpVerifyGuessStatus,
    val attempts: Int
)
