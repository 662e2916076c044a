package com.yandex.plus.home.webview.bridge.dto

import cd0.f1_2
import zc0.c_2

// Supplies the serializer for the singleton message object.
internal object WalletStateReceivedDescriptor : () -> c_2<*> {
  /**
   * Serializes the singleton under this fixed name with no fields or annotations.
   */
  override fun invoke(): c_2<*> =
    f1_2("WALLET_STATE_RECEIVED", OutMessage.StateReceived.WalletStateReceived, arrayOf<Annotation>())
}
