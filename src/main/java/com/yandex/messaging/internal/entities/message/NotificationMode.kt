/*
 * Declares an annotation that is kept only in source, with an empty companion object.
 */
package com.yandex.messaging.internal.entities.message

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class NotificationMode {
    companion object
}
