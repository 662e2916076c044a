/*
 * Moshi qualifier that routes a String through raw-JSON conversion; runtime retention makes it
 * visible to reflection.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.VALUE_PARAMETER
)
annotation class JsonString
