package com.yandex.plus.home.webview.bridge.dto

import cd0.z_2
import zc0.c_2

// Supplies the serializer that maps the enum to its wire names.
internal object UpdateTargetsStateTargetDescriptor : () -> c_2<*> {
  /**
   * Seven wire names pair positionally with seven constants; the annotation array must also hold
   * exactly seven entries.
   */
  override fun invoke(): c_2<*> = z_2.a(
    "com.yandex.plus.home.webview.bridge.dto.OutMessage.UpdateTargetsState.Target",
    OutMessage.UpdateTargetsState.Target.values(),
    arrayOf("ALL", "PLUS_POINTS", "BANK_STATE", "FAMILY", "PAYMENT_CONFIGURATION", "PLAQUE", "DAILY"),
    arrayOf<Array<Annotation>?>(null, null, null, null, null, null, null),
    null,
  )
}
