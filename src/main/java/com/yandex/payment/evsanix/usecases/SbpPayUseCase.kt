/*
 * Implements SbpUseCase on top of the SBP coordinator and the payment flow. observeOperation picks
 * a bank-list source by operation kind and turns each BankAppWithIcon into a BankInfo inside a
 * channelFlow. The bind, confirm and unbind calls resume the polling controller first, then pass
 * results on only through its openBankIfActive. start goes to the coordinator, while stop cancels
 * the payment flow's card actions.
 */
package com.yandex.payment.evsanix.usecases

import android.content.SharedPreferences
import app.payment.sdk.PaymentFlow
import paymentsdk.SbpPayCoordinator
import com.yandex.payment.common.sbp.SbpOperation
import com.yandex.payment.evsanix.sbp.PollingController
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.utils.PaymentCallback
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import payment.flow.BankAppInfo
import payment.flow.PaymentAction
import payment.flow.PaymentResult

internal class SbpPayUseCase(
    private val sbpPayCoordinator: SbpPayCoordinator,
    private val paymentApi: PaymentFlow,
    private val sharedPreferences: SharedPreferences,
    private val sbpAppOpener: PollingController
) : SbpUseCase {
    override fun start() = sbpPayCoordinator.start()

    /**
     * Cancels through paymentApi.cardActions, not the coordinator that start went to.
     */
    override fun stop() {
        paymentApi.cardActions.cancel()
    }

    /**
     * NewTokenPay and Pay share one flow; since this when is an expression, any new operation
     * needs its own branch.
     */
    override fun observeOperation(sbpOperation: SbpOperation): Flow<PaymentResult> =
        when (sbpOperation) {
            is SbpOperation.BindSbpToken -> createBindBanksFlow()
            SbpOperation.NewTokenPay,
            SbpOperation.Pay -> {
                createPayBanksFlow()
            }
        }

    /**
     * The block runs again for each collector, so the saved scheme is read fresh each time;
     * results go out via trySend because the callback is not a suspending context.
     */
    private fun createPayBanksFlow() = channelFlow {
        val favoriteBankScheme = readLastUsedBankScheme()
        paymentApi.startBinding(object : PaymentCallback<List<BankAppInfo.BankAppWithIcon>> {
            override fun onError(error: PaymentKitError) {
                trySend(PaymentResult.Error(error))
            }

            override fun onSuccess(value: List<BankAppInfo.BankAppWithIcon>) {
                // A bank is favorite only when its scheme equals the saved one, e.g. saved "x"
                // marks just the entry with scheme "x"; isInstalled is always false on this path.
                trySend(PaymentResult.Success(value.map {
                    BankInfo(
                        bankName = it.name,
                        logoUrl = it.iconUri.toString(),
                        scheme = it.scheme,
                        isFavorite = favoriteBankScheme == it.scheme,
                        isInstalled = false,
                        urlTemplate = it.urlTemplate
                    )
                }))
            }
        })
        // Keeps the flow open after startBinding returns so a later callback can still send; the
        // flow ends only when the collector cancels.
        awaitClose()
    }

    private fun createBindBanksFlow() = channelFlow {
        paymentApi.startSbpPayment(object : PaymentCallback<List<BankAppInfo.BankAppWithIcon>> {
            override fun onError(error: PaymentKitError) {
                trySend(PaymentResult.Error(error))
            }

            override fun onSuccess(value: List<BankAppInfo.BankAppWithIcon>) {
                // Entries on this path are never favorite and always marked installed, unlike the
                // pay path.
                trySend(PaymentResult.Success(value.map {
                    BankInfo(
                        bankName = it.name,
                        logoUrl = it.iconUri.toString(),
                        scheme = it.scheme,
                        isFavorite = false,
                        isInstalled = true,
                        urlTemplate = it.urlTemplate
                    )
                }))
            }
        })
        awaitClose()
    }

    /**
     * Returns null when the key has never been written.
     */
    private fun readLastUsedBankScheme(): String? =
        sharedPreferences.getString("com.yandex.payment.LAST_USED_BANK_SCHEME", null)

    override suspend fun bindSbp(token: String, callback: (PaymentResult) -> Unit) {
        // Resumed before the request is sent; the result reaches callback only from within
        // openBankIfActive, so the controller decides whether it is delivered.
        sbpAppOpener.resume()
        sbpPayCoordinator.bind(token, object : PaymentCallback<PaymentAction> {
            override fun onError(error: PaymentKitError) {
                sbpAppOpener.openBankIfActive {
                    callback(PaymentResult.Error(error))
                }
            }

            override fun onSuccess(value: PaymentAction) {
                sbpAppOpener.openBankIfActive {
                    callback(PaymentResult.Success(value))
                }
            }
        })
    }

    override suspend fun confirmSbp(
        token: String,
        callback: (PaymentAction) -> Unit,
        paymentCallback: PaymentCallback<*>
    ) {
        sbpAppOpener.resume()
        // Only the success callback is wrapped; paymentCallback is handed on unchanged, so its
        // calls bypass openBankIfActive.
        paymentApi.cardActions.confirmSbp(
            sbpTokenOrAlias = token,
            callback = {
                sbpAppOpener.openBankIfActive {
                    // A missing qrcId becomes an empty string, e.g. null gives
                    // ShowSbpOrWebBank(uri, "").
                    callback(PaymentAction.ShowSbpOrWebBank(it.uri, it.qrcId ?: ""))
                }
            },
            paymentCallback = paymentCallback
        )
    }

    override suspend fun unbindSbp(token: String, callback: (PaymentResult) -> Unit) {
        sbpAppOpener.resume()
        sbpPayCoordinator.unbind(token, object : PaymentCallback<PaymentAction> {
            override fun onError(error: PaymentKitError) {
                sbpAppOpener.openBankIfActive {
                    callback(PaymentResult.Error(error))
                }
            }

            override fun onSuccess(value: PaymentAction) {
                sbpAppOpener.openBankIfActive {
                    callback(PaymentResult.Success(value))
                }
            }
        })
    }
}
