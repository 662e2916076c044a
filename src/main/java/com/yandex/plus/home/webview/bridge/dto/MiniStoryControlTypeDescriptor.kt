package com.yandex.plus.home.webview.bridge.dto

import cd0.z_2
import zc0.c_2

// Supplies the serializer that maps the enum to its wire names.
internal object MiniStoryControlTypeDescriptor : () -> c_2<*> {
  /**
   * Names map positionally onto the constants, so "swipe" is the first constant and "tap" the
   * second.
   */
  override fun invoke(): c_2<*> = z_2.a(
    "com.yandex.plus.home.webview.bridge.dto.InMessage.StoryIsVisibleEvent.MiniStoryControlType",
    InMessage.StoryIsVisibleEvent.MiniStoryControlType.values(),
    arrayOf("swipe", "tap"),
    arrayOf<Array<Annotation>?>(null, null),
    null,
  )
}
