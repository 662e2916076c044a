package com.yandex.plus.home.webview.bridge.dto

import cd0.z_2
import zc0.c_2

// Supplies the serializer that maps the enum to its wire names.
internal object LogoutStatusDescriptor : () -> c_2<*> {
  /**
   * Wire names pair with enum constants by position, so reordering constants or this array
   * silently remaps values.
   */
  override fun invoke(): c_2<*> = z_2.a(
    "com.yandex.plus.home.webview.bridge.dto.InMessage.LogoutResponse.LogoutStatus",
    InMessage.LogoutResponse.LogoutStatus.values(),
    arrayOf("success", "failed", "canceled"),
    arrayOf<Array<Annotation>?>(null, null, null),
    null,
  )
}
