package com.yandex.plus.home.webview.bridge.dto

import cd0.z_2
import zc0.c_2

// Supplies the serializer that maps the enum to its wire names.
internal object MiniStoryNavigationTypeDescriptor : () -> c_2<*> {
  /**
   * Unlike the incoming story type, this outgoing enum has only "next" and "prev", with no
   * "undefined" entry.
   */
  override fun invoke(): c_2<*> = z_2.a(
    "com.yandex.plus.home.webview.bridge.dto.OutMessage.MiniStoryIsShownEvent.MiniStoryNavigationType",
    OutMessage.MiniStoryIsShownEvent.MiniStoryNavigationType.values(),
    arrayOf("next", "prev"),
    arrayOf<Array<Annotation>?>(null, null),
    null,
  )
}
