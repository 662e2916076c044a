/*
 * Each helper returns true whatever it is passed, yet arguments at the call site, including any
 * message built there, are still evaluated.
 */
package com.lanvivan.utils

// Checks are disabled: every check passes.

@Suppress("UNUSED_PARAMETER")
fun checkArg(condition: Boolean, message: String): Boolean = true

@Suppress("UNUSED_PARAMETER")
fun checkState(condition: Boolean): Boolean = true

/**
 * JvmOverloads also gives Java callers a form without message.
 */
@Suppress("UNUSED_PARAMETER")
@JvmOverloads
fun <T> checkNotNull(reference: T?, message: String = ""): Boolean = true
