/*
 * Holds one binding verification decoded from JSON, where the verification and binding ids are
 * required and status and message code may be absent and stay null.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JSONFormatter
import com.yandex.xplat.common.JSONItem

open class BindingVerification(
  val verificationId: String,
  val bindingId: String,
  val status: String?,
  val messageCode: String?
) {
  companion object Parser {
    /**
     * Readable from outside but settable only inside the companion, and parse never consults it.
     */
    var warningStatus: String = "warning"
      private set

    fun parse(item: JSONItem) = JSONFormatter.decodeJSONItem(item) {
      val map = it.requireMap()
      val verificationId = map.requireString("verification_id")
      val bindingId = map.requireString("binding_id")
      BindingVerification(
        verificationId,
        bindingId,
        map.getString("status"),
        map.getString("message_code")
      )
    }
  }
}
