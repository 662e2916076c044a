/*
 * Lists the three screen states a payment view renders, two of them carrying loader text for
 * display.
 */
package app.screen2

import app.loading.LoadingContent

sealed interface PaymentState {

  data object Loading : PaymentState

  data class PaymentLoading(
    val loadingContent: LoadingContent,
  ) : PaymentState

  data class Confirmation3ds(
    val url: String,
    val isReady: Boolean,
    val loadingContent: LoadingContent,
  ) : PaymentState

}
