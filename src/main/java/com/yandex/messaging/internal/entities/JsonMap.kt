/*
 * Moshi qualifier annotation, kept at runtime so reflection can see it when choosing adapters.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class JsonMap
