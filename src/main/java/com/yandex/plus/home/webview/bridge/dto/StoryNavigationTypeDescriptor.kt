package com.yandex.plus.home.webview.bridge.dto

import cd0.z_2
import zc0.c_2

// Supplies the serializer that maps the enum to its wire names.
internal object StoryNavigationTypeDescriptor : () -> c_2<*> {
  /**
   * Names map positionally onto the constants; the array lengths must all equal the constant
   * count, here three.
   */
  override fun invoke(): c_2<*> = z_2.a(
    "com.yandex.plus.home.webview.bridge.dto.InMessage.StoryIsVisibleEvent.StoryNavigationType",
    InMessage.StoryIsVisibleEvent.StoryNavigationType.values(),
    arrayOf("next", "prev", "undefined"),
    arrayOf<Array<Annotation>?>(null, null, null),
    null,
  )
}
