/*
 * Source-retained marker for Int icon value codes, unseen at runtime.
 */
package com.yandex.messaging.core.net.entities.proto.message

@Retention(AnnotationRetention.SOURCE)
annotation class AiBotActionIconValue
