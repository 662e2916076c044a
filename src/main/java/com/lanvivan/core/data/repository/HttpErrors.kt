package com.lanvivan.core.data.repository

import com.google.gson.Gson
import com.google.gson.JsonParseException
import retrofit2.HttpException

/** This throwable as an HttpException when it is one with the given status code, else null. */
internal fun Throwable.ifIsHttpException(code: Int): HttpException? =
    (this as? HttpException)?.takeIf { it.code() == code }

/** Throws this throwable again; the fallback of an expression that found nothing to recover. */
internal fun Throwable.rethrow(): Nothing = throw this

/** This JSON text parsed as T, or null when it is empty or does not parse as T. */
internal inline fun <reified T> String.map(): T? =
    try {
        Gson().fromJson(this, T::class.java)
    } catch (e: JsonParseException) {
        null
    }
