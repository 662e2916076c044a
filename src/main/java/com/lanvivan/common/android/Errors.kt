package com.lanvivan.common.android

import network.NetworkErrorChecker

// Built once, in network; these names reach the same check.

fun Throwable.isNetworkError(): Boolean = NetworkErrorChecker.isNetworkError(this)

@JvmName("isNetworkErrorOf")
fun isNetworkError(throwable: Throwable): Boolean = NetworkErrorChecker.isNetworkError(throwable)

/** A request that was cancelled rather than failed. */
fun isCancellation(throwable: Throwable): Boolean = throwable is java.util.concurrent.CancellationException
