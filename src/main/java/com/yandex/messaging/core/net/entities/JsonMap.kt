/*
 * Marks Map<String, *> values so that Moshi uses JsonMapAdapter's qualified conversions for them.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonMap
