/*
 * Source-retained marker for Int icon type codes; nothing survives into runtime.
 */
package com.yandex.messaging.core.net.entities.proto.message

@Retention(AnnotationRetention.SOURCE)
annotation class AiBotActionIconType {
    companion object
}
