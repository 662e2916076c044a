package com.yandex.plus.home.webview.bridge.dto

import cd0.z_2
import zc0.c_2

// Supplies the serializer that maps the enum to its wire names.
internal object NeedAuthorizationReasonDescriptor : () -> c_2<*> {
  /**
   * Wire names here are upper case, matching constant order positionally; changing either order
   * remaps values on the wire.
   */
  override fun invoke(): c_2<*> = z_2.a(
    "com.yandex.plus.home.webview.bridge.dto.OutMessage.NeedAuthorization.Reason",
    OutMessage.NeedAuthorization.Reason.values(),
    arrayOf("AUTHORIZATION_ACTION", "EXPIRED"),
    arrayOf<Array<Annotation>?>(null, null),
    null,
  )
}
