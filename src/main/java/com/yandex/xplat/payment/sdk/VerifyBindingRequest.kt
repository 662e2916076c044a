/*
 * Describes a JSON-encoded POST to v1/verify_binding whose parameters carry the binding id and,
 * when given, a currency.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.BaseNetworkRequest
import com.yandex.xplat.common.Encoding2
import com.yandex.xplat.common.JsonEncoding
import com.yandex.xplat.common.MapJSONItem
import com.yandex.xplat.common.NetworkMethod

open class VerifyBindingRequest(
  private val bindingId: String,
  private val currency: String?
) : BaseNetworkRequest() {
  /**
   * binding_id is always sent, and the nullable currency goes through putStringIfPresent.
   */
  override fun params(): MapJSONItem {
    return MapJSONItem()
      .putString("binding_id", bindingId)
      .putStringIfPresent("currency", currency)
  }

  override fun targetPath(): String {
    return "v1/verify_binding"
  }

  override fun encoding(): Encoding2 {
    return JsonEncoding()
  }

  override fun method(): NetworkMethod {
    return NetworkMethod.post
  }
}
