/*
 * Factories for Outcome, plus a converter from Result.
 */
package com.yandex.quark.utils

fun success(obj: Any?) = Outcome.Success(obj)
fun successUnit() = Outcome.Success(Unit)

fun failure(error: Any?) = Outcome.Failure(error)

/**
 * Returns null both for Failure and for Success(null).
 */
fun Outcome.getOrNull() = when(this) {
    is Outcome.Success -> this.obj
    is Outcome.Failure -> null
}

/**
 * Only exceptionOrNull picks the branch, so a successful Result holding null becomes
 * Success(null).
 */
fun fromResult(result: Result<Any?>): Outcome =
    result.exceptionOrNull()?.let(::failure) ?: success(result.getOrNull())
