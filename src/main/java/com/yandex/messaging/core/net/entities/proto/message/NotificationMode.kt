/*
 * An annotation kept only in source, with an empty companion object. It is dropped at compile
 * time.
 */
package com.yandex.messaging.core.net.entities.proto.message

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class NotificationMode {

    companion object
}
