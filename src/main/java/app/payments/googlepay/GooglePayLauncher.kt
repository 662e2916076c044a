/*
 * Builds a Google Pay request from order details, passes the Wallet client's request task to b_2.c
 * with the activity and request code, and turns the later activity result into a card token.
 * startPayment wraps requestPayment, which stores the caller's callback in pendingCallback before
 * launching. handleActivityResult later reads the result and resolves or fails that callback at
 * most once through succeedPending or failPending, so it only has an effect after startPayment on
 * the same instance. ReadyToPayChecker separately asks Play services and the Wallet client whether
 * Google Pay can be used, reducing each outcome to a Boolean.
 */
package app.payments.googlepay

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.b_2
import com.google.android.gms.wallet.c_2
import com.google.android.gms.wallet.d_2
import com.yandex.payment.sdk.core.data.GooglePayAllowedCardNetworks
import com.yandex.payment.sdk.core.data.GooglePayData
import com.yandex.payment.sdk.core.data.OrderDetails
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.utils.j_2
import com.yandex.payment.sdk.core.utils.u_2
import com.yandex.payment.sdk.core.utils.y_2
import com.yandex.xplat.common.d0_2
import com.yandex.xplat.common.g1_2
import com.yandex.xplat.common.i
import com.yandex.xplat.common.k1_2
import java.math.BigDecimal
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * googlePayData may be null and is read only for Strict order details, where null causes an
 * immediate failure; config only picks the Wallet environment through its k().
 */
class GooglePayLauncher constructor(
    private val activity: Activity,
    private val googlePayData: GooglePayData?,
    config: j_2,
    private val requestCode: Int,
    private val allowedCardNetworks: GooglePayAllowedCardNetworks
) {

    companion object {

        private val supportedCardNetworks = listOf(
            "VISA",
            "MASTERCARD"
        )

        // Google Pay payment methods: card and tokenized card
        private val allowedPaymentTypes = arrayListOf(
            1,
            2
        )

        private val errorCodes = arrayListOf(
            1000,
            5,
            4
        )

        // Play services statuses: service missing, disabled and invalid
        private val unavailableCodes = arrayListOf(
            1,
            3,
            9
        )
    }

    // Wallet environment: 3 is test, 1 is production
    private val paymentsClient: c_2 = d_2.a(
        activity,
        d_2.a_2.a_3()
            .b(if (config.k()) 3 else 1)
            .a()
    )

    /**
     * Shares the launcher's paymentsClient, so readiness is checked against the same environment
     * that payments use.
     */
    private val readyChecker: ReadyToPayChecker = ReadyToPayChecker(activity, paymentsClient)

    /**
     * Assigned by requestPayment just before launching and cleared by failPending or
     * succeedPending, so a second result for the same request finds null and changes nothing.
     */
    private var pendingCallback: u_2<String, k1_2>? = null

    /**
     * Invokes the callback's a with the error, then clears the slot; with nothing pending the call
     * does nothing.
     */
    private fun failPending(error: k1_2) {
        pendingCallback?.a(error)
        pendingCallback = null
    }

    /**
     * Success counterpart of failPending: it delivers the extracted token string and clears the
     * slot.
     */
    private fun succeedPending(token: String) {
        pendingCallback?.onSuccess(token)
        pendingCallback = null
    }

    /**
     * Whole amounts drop the fraction and all others keep two decimals, with Locale.US so the
     * separator is a dot: 100.00 has remainder 0 and becomes "100", while 12.5 becomes "12.50".
     * compareTo is used because BigDecimal equals also compares scale, so 0.00 would not equal
     * ZERO.
     */
    private fun formatAmount(amount: BigDecimal): String {
        return if (amount.remainder(BigDecimal.ONE).compareTo(BigDecimal.ZERO) == 0) {
            String.format(Locale.US, "%.0f", amount)
        } else {
            String.format(Locale.US, "%.2f", amount)
        }
    }

    /**
     * Json details are used as given; Strict details are assembled into a version 2.0 request from
     * googlePayData, allowedCardNetworks and the order's amount and currency. When tokenization
     * data is missing, the callback fails directly, nothing is launched and pendingCallback keeps
     * its old value.
     */
    private fun requestPayment(orderDetails: OrderDetails, callback: u_2<String, k1_2>) {
        val tokenJson = when (orderDetails) {
            is OrderDetails.Json -> orderDetails.data
            is OrderDetails.Strict -> {
                val requestJson = JSONObject()
                requestJson.put("apiVersion", 2)
                requestJson.put("apiVersionMinor", 0)

                val tokenizationJson = JSONObject()
                val gatewayParams: Map<String, String>
                // Direct writes an ECv2 protocol version with the public key from a(); Gateway
                // writes the gateway from a() and the merchant id from b(); null or any other
                // subtype aborts the request.
                when (val tokenization = googlePayData) {
                    is GooglePayData.Direct -> {
                        tokenizationJson.put("type", "DIRECT")
                        gatewayParams = mapOf("protocolVersion" to "ECv2", "publicKey" to tokenization.a())
                    }
                    is GooglePayData.Gateway -> {
                        tokenizationJson.put("type", "PAYMENT_GATEWAY")
                        gatewayParams = mapOf("gateway" to tokenization.a(), "gatewayMerchantId" to tokenization.b())
                    }
                    else -> {
                        d0_2.a.a("No tokenization params for GooglePay")
                        callback.a(PaymentKitError.g.f())
                        return
                    }
                }
                val tokenizationParameters = JSONObject(gatewayParams)
                tokenizationJson.put("parameters", tokenizationParameters)

                // Card networks come from allowedCardNetworks.b(), and both PAN_ONLY and
                // CRYPTOGRAM_3DS authentication methods are accepted.
                val types = JSONArray(allowedCardNetworks.b())
                val authMethods = JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS"))

                val cardPayment = JSONObject()
                val cardParameters = JSONObject()
                cardParameters.put("allowedAuthMethods", authMethods)
                cardParameters.put("allowedCardNetworks", types)
                cardParameters.put("billingAddressRequired", true)

                val billingParams = JSONObject()
                billingParams.put("format", "FULL")
                cardParameters.put("billingAddressParameters", billingParams)
                cardParameters.put("allowPrepaidCards", true)

                cardPayment.put("type", "CARD")
                cardPayment.put("parameters", cardParameters)
                cardPayment.put("tokenizationSpecification", tokenizationJson)

                // Stays null when the order has no amount, and that null drives the status choice
                // below.
                val amount = when (val amount = orderDetails.amount) {
                    null -> null
                    else -> formatAmount(amount)
                }

                // If c() is non-null it is written as totalPriceStatus unchanged, and totalPrice
                // is added only when an amount exists. Otherwise a null amount gives
                // NOT_CURRENTLY_KNOWN with no price, and an amount of 12.5 gives totalPrice
                // "12.50" with status FINAL.
                val transactionInfo = JSONObject()
                if (orderDetails.c() != null) {
                    transactionInfo.put("totalPriceStatus", orderDetails.c())
                    if (amount != null) {
                        transactionInfo.put("totalPrice", amount)
                    }
                } else {
                    if(amount == null) {
                        transactionInfo.put("totalPriceStatus", "NOT_CURRENTLY_KNOWN")
                    } else {
                        transactionInfo.put("totalPrice", amount)
                        transactionInfo.put("totalPriceStatus", "FINAL")
                    }
                }
                // totalPriceLabel is left out when b() is null, while the currencyCode from a() is
                // always written.
                if (orderDetails.b() != null) {
                    transactionInfo.put("totalPriceLabel", orderDetails.b())
                }
                transactionInfo.put("currencyCode", orderDetails.a())

                val payMethods = JSONArray()
                payMethods.put(cardPayment)

                requestJson.put("allowedPaymentMethods", payMethods)
                requestJson.put("transactionInfo", transactionInfo)

                requestJson.put("emailRequired", true)
                requestJson.put("shippingAddressRequired", false)

                requestJson.toString()
            }
        }

        // pendingCallback is set before the launch call so that a result reaching
        // handleActivityResult finds it.
        val request = PaymentDataRequest.e(tokenJson)
        pendingCallback = callback
        b_2.c(
            paymentsClient.H(request),
            activity,
            requestCode
        )
    }

    /**
     * A token is produced only for RESULT_OK with an intent whose payment data is present. A
     * missing intent, missing data, or JSON without paymentMethodData.tokenizationData.token each
     * fail the pending callback. RESULT_CANCELED and code 1 fail it with their own
     * PaymentKitError.g values.
     */
    fun handleActivityResult(resultCode: Int, intent: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                val resultToken: String?

                if (intent != null) {
                    resultToken = PaymentData.e(intent)?.f()
                    if (resultToken == null) {
                        failPending(PaymentKitError.g.f())
                        return
                    }
                } else {
                    failPending(PaymentKitError.g.f())
                    return
                }
                try {
                    // getJSONObject and getString throw JSONException on a missing key or
                    // malformed text, and the catch turns that into a failure rather than a crash.
                    val paymentData = JSONObject(resultToken)
                    val tokenData = paymentData
                        .getJSONObject("paymentMethodData")
                        .getJSONObject("tokenizationData")
                    val token = tokenData.getString("token")
                    succeedPending(token)
                } catch (_: JSONException) {
                    failPending(PaymentKitError.g.f())
                }
            }
            Activity.RESULT_CANCELED -> failPending(PaymentKitError.g.g())

            // resolution finished with an error status
            1 -> {
                // A null status read from the intent falls into the generic else branch.
                val status = b_2.a(intent)
                when (status?.f()) {
                    // developer error status code
                    10 -> failPending(PaymentKitError.g.e())
                    else -> failPending(PaymentKitError.g.f())
                }
            }

            else -> pendingCallback = null
        }
    }

    /**
     * Can be used on its own through the secondary constructor, which builds its own client from
     * config with the same test/production switch as the launcher.
     */
    class ReadyToPayChecker(private val context: Context, private val paymentClient: c_2) {

        constructor(context: Context, config: j_2) : this(
            context,
            d_2.b(
                context,
                d_2.a_2.a_3()
                    .b(if (config.k()) 3 else 1)
                    .a()
            )
        )

        /**
         * A null task result and any exception both map to false, so the callback receives a plain
         * Boolean.
         */
        private fun onReadyResult(callback: (Boolean) -> Unit, task: Task<Boolean>) {
            try {
                val result = task.l()
                callback(result ?: false)
            } catch (exception: Exception) {
                exception.printStackTrace()
                callback(false)
            }
        }

        /**
         * Returns false at once when Play services reports one of the unavailableCodes, skipping
         * the Wallet query. Otherwise the answer arrives later through the block passed to b on
         * the returned task.
         */
        fun checkReadyAsync(callback: (Boolean) -> Unit) {
            val apiAvailability = com.google.android.gms.common.c_2.p()
            val status = apiAvailability.i(context)
            if (status in unavailableCodes) {
                callback(false)
                return
            }

            val readyRequestBuilder = IsReadyToPayRequest.e()
            allowedPaymentTypes.forEach { readyRequestBuilder.a(it) }
            val readyRequest = readyRequestBuilder.b()

            paymentClient.G(readyRequest).b { onReadyResult(callback, it) }
        }

        /**
         * Adapts the callback API to i: resolve receives the Boolean, and the reject function is
         * never called, since checkReadyAsync reports failures as false.
         */
        fun isReadyToPay(): g1_2<Boolean> {
            return i { resolve: (Boolean) -> Unit, _: (k1_2) -> Unit ->
                val callback = { result: Boolean -> resolve(result) }
                checkReadyAsync(callback)
            }
        }
    }

    /**
     * The token from handleActivityResult is not passed on raw: its UTF-8 bytes are Base64-encoded
     * without line wrapping, so a token "ab" resolves as "YWI=". Errors, including the immediate
     * tokenization failure in requestPayment, reach reject unchanged.
     */
    fun startPayment(orderDetails: OrderDetails): g1_2<String> {
        return i { resolve: (String) -> Unit, reject: (k1_2) -> Unit ->
            y_2.n {
                val callback = object : u_2<String, k1_2> {
                    override fun onSuccess(value: String) {
                        val tokenData = value.toByteArray(Charsets.UTF_8)
                        val tokenBase64 = android.util.Base64.encodeToString(tokenData, android.util.Base64.NO_WRAP)
                        resolve(tokenBase64)
                    }

                    override fun a(error: k1_2) {
                        reject(error)
                    }
                }
                requestPayment(orderDetails, callback)
            }
        }
    }
}
