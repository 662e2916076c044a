package com.lanvivan.common.android

import network.NetworkErrorChecker

// Built once, in network; these names reach the same check.

fun Throwable.isNetworkError(): Boolean = NetworkErrorChecker.isNetworkError(this)

@JvmName("isNetworkErrorOf")
fun isNetworkError(throwable: Throwable): Boolean = NetworkErrorChecker.isNetworkError(throwable)
