/*
 * Reuses the request parameters of ValidationState, passing null as its third constructor
 * argument, and adds the Google Pay token to them, targeting bind_google_pay_token.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.MapJSONItem

open class BindGooglePayTokenRequest(
  token: String?,
  serviceToken: String?,
  orderTag: String,
  private val googlePayToken: String,
  regionId: Int
) : ValidationState(token, serviceToken, null, orderTag, regionId) {
  override fun targetPath(): String {
    return "bind_google_pay_token"
  }

  override fun requestParams(): MapJSONItem {
    return super.requestParams().putString("google_pay_token", googlePayToken)
  }
}
