/*
 * Wraps a purchase token decoded from the required purchase_token key of a JSON map.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JSONFormatter
import com.yandex.xplat.common.JSONItem

open class PurchaseToken(val purchaseToken: String) {
  companion object Parser {
    fun parse(item: JSONItem) = JSONFormatter.decodeJSONItem(item) {
      val map = it.requireMap()
      PurchaseToken(
        map.requireString("purchase_token")
      )
    }
  }
}
