package com.yandex.plus.home.webview.bridge.dto

import cd0.z_2
import zc0.c_2

// Supplies the serializer that maps the enum to its wire names.
internal object OpenUrlOpenTypeDescriptor : () -> c_2<*> {
  /**
   * Upper-case wire names pair positionally with the constants; both arrays must keep two entries.
   */
  override fun invoke(): c_2<*> = z_2.a(
    "com.yandex.plus.home.webview.bridge.dto.OutMessage.OpenUrl.OpenType",
    OutMessage.OpenUrl.OpenType.values(),
    arrayOf("IN", "OUT"),
    arrayOf<Array<Annotation>?>(null, null),
    null,
  )
}
