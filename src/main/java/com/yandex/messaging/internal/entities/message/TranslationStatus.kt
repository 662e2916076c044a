/*
 * Source-only annotation with no parameters and an empty companion object.
 */
package com.yandex.messaging.internal.entities.message

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class TranslationStatus {
  companion object
}
