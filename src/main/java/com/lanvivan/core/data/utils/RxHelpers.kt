/*
 * RxJava 1 helpers for API results: they raise exceptions from orThrow, turn selected HTTP error
 * bodies back into typed results, and cache successful results with a fallback to the cache on
 * error.
 */
package com.lanvivan.core.data.utils

import api.ApiResult
import cache.Cache
import com.lanvivan.common.logger.Logger
import com.google.gson.reflect.TypeToken
import common.Json
import retrofit2.HttpException
import rx.Single
import java.util.concurrent.TimeUnit

fun <T: Any> Single<T>.filterNull(): Single<T> =
    doOnSuccess { it.orThrow() }

inline fun <reified T: ApiResult> tryToRestoreHttpError(throwable: Throwable, codeValidator: (HttpException) -> Boolean): T {
    // Only an HttpException that codeValidator accepts is parsed; anything else, or a body that
    // parses to null, rethrows the original throwable.
    return throwable.takeIf {
        it is HttpException && codeValidator(it)
    }?.let {
        Json.fromJson<T?>((it as HttpException).response()?.errorBody()?.string(), object : TypeToken<T>() {}.type)
    } ?: throw throwable
}

inline fun <reified T: ApiResult> tryToRestoreHttpError(throwable: Throwable, vararg httpErrorCodes: Int): T {
    return throwable.takeIf {
        // With codes 400 and 422, a 422 response body is parsed into T, while a 500 is rethrown.
        it is HttpException && it.code() in httpErrorCodes
    }?.let {
        Json.fromJson<T?>((it as HttpException).response()?.errorBody()?.string(), object : TypeToken<T>() {}.type)
    } ?: throw throwable
}

inline fun <reified T: ApiResult> Single<T>.withCache(
    lifetime: Int,
    timeUnit: TimeUnit,
    vararg keys: String
): Single<T> {

    // Keys "books" and "42" give the cache key "books|42".
    val key = keys.joinToString("|")

    return doOnSuccess {

        // Unsuccessful results are only logged, never stored, and still pass downstream.
        if (!it.isSuccessful())
            IllegalArgumentException("You are trying to cache unsuccessful result!")
                .also { ex ->
                    Logger.wtf("withCache", ex) { "key = '$key', class = ${T::class.java}" }
                }
        else
            Cache.set(key, it, timeUnit.toMillis(lifetime.toLong()))

    }.onErrorResumeNext { ex ->
        Cache.get(key, T::class.java).let {

            if (it == null) {
                Single.error(ex)
            } else
                Single.just(it)
        }
    }
}
