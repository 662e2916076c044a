package com.yandex.plus.home.webview.bridge.dto

import cd0.z_2
import zc0.c_2

// Supplies the serializer that maps the enum to its wire names.
internal object PurchaseProductClickTypeDescriptor : () -> c_2<*> {
  /**
   * Wire names pair with enum constants by position; adding a constant needs a matching name and
   * null annotation.
   */
  override fun invoke(): c_2<*> = z_2.a(
    "com.yandex.plus.home.webview.bridge.dto.InMessage.PurchaseProductClick.Type",
    InMessage.PurchaseProductClick.Type.values(),
    arrayOf("button", "card"),
    arrayOf<Array<Annotation>?>(null, null),
    null,
  )
}
