/*
 * Declares a marker annotation for classes that is kept at runtime, so reflection can read it.
 */
package com.yandex.messaging.internal.entities

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class DefaultIfNull
