/*
 * Drives the bank-selection and bank-opening flow for an SBP pay, new-token pay or SBP-token
 * binding, and publishes each screen as a ViewState through LiveData. Pay operations first load
 * the installed banks, with the last used bank put in front, and fall back to the full list when
 * that fails or is empty; binding loads the full list directly. Picking a bank starts the payment
 * or binding, and the link it returns becomes an Intent that is published through
 * openBankLiveData. The methods share the bank list, the selection fields, the list kind and the
 * first received link, while a timer keyed by one tag re-posts waiting screens until any other
 * state is posted.
 */
package com.yandex.payment.sdk.ui.payment.sbp

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import payment.PaymentCoordinator
import app.payment.sdk.PaymentFlow
import com.yandex.payment.common.sbp.SbpOperation
import com.yandex.payment.sdk.R
import com.yandex.payment.sdk.core.data.BoundSbpToken
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.utils.PaymentCallback
import com.yandex.payment.sdk.core.utils.nullToFalse
import com.yandex.payment.sdk.core.utils.urlEncode
import com.yandex.payment.sdk.model.ScreenState
import com.yandex.payment.sdk.model.SdkComponentHolder
import com.yandex.xplat.common.Logger
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.BankListType
import com.yandex.xplat.payment.sdk.EventReporter
import payment.PaymentKitSessionHost
import payment.flow.BankAppInfo
import payment.flow.PaymentAction
import payment.flow2.QrcUriBuilder
import timer.SbpTimer
import kotlin.LazyThreadSafetyMode

/**
 * The constructor receives the flow APIs, the operation kind, an optional preselected bank scheme
 * and the preferences that persist the last used bank.
 */
class SbpViewModel(
    private val paymentApi: PaymentFlow,
    private val paymentCoordinator: PaymentCoordinator,
    private val orderId: String?,
    private val sbpOperation: SbpOperation,
    private val sharedPreferences: SharedPreferences,
    private val bankScheme: String?,
    private val eventReporter: EventReporter
) : ViewModel() {
    /**
     * Written with setValue in postState, which LiveData only allows on the main thread.
     */
    private val viewStateLiveData = MutableLiveData<ViewState>()
    /**
     * While this is true, postState drops every new state.
     */
    private var isStopped = false
    /**
     * Each OpenBankData posted here holds a ready Intent for the observer; onBankReturned posts
     * the last one again.
     */
    private val openBankLiveData = MutableLiveData<OpenBankData?>()
    /**
     * Holds the first link received; once it is set, selectBankAt reuses it for any bank instead
     * of starting a new payment.
     */
    private var pendingUri: Pair<Uri, String?>? = null
    private var openBankData: OpenBankData? = null
    private var selectedIndex = 0
    /**
     * It is 0 when the last used bank was not installed and was prepended; otherwise it is null.
     */
    private var selectedBankIndex: Int? = null // index of the prepended last used bank, if any
    /**
     * Only the analytics events read this value, and they URL-encode it.
     */
    private var lastScheme: String? = null
    /**
     * The list as displayed, after the binding filter in updateBanks; selectBankAt indexes into
     * it.
     */
    private var banks: List<BankAppInfo> = emptyList()
    private var bankListFailed = false
    private var isInitial: Boolean = true
    /**
     * NONE mode creates the timer without synchronization, so it is meant for a single thread.
     */
    private val timer: SbpTimer by lazy(LazyThreadSafetyMode.NONE) { SbpTimer() }
    private var isCancelled: Boolean = false

    /**
     * This tells which list is on screen: selectBank uses it to choose the analytics event, and
     * toBankListType maps it for bankOpenEvent.
     */
    private enum class BankListState {
        None,
        Installed,
        Full
    }

    /**
     * Pay operations try the installed banks first, binding fetches the full list, and any other
     * operation fetches nothing.
     */
    init {
        if (sbpOperation == SbpOperation.NewTokenPay || sbpOperation == SbpOperation.Pay) {
            fetchInstalledBanks()
        } else if (sbpOperation is SbpOperation.BindSbpToken) {
            fetchBanks()
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so this assignment runs after the init block
     * above.
     */
    private var bankListState: BankListState = BankListState.None

    private fun showBankListError() {
        postState(ViewState.Error(PaymentKitError.bankListError()))
    }

    private fun showBankOpenError() {
        postState(
            ViewState.Error(
                error = PaymentKitError.bankNotOpen(),
                titleRes = R.string.paymentsdk_sbp_payment_bank_not_open_title,
                descriptionRes = R.string.paymentsdk_sbp_payment_bank_not_open_description
            )
        )
    }

    /**
     * postState cancels the info timer first; the call below then schedules the same waiting
     * screen to be posted again later.
     */
    private fun showWaitingInfo() {
        postState(
            ViewState.Waiting(
                titleRes = R.string.paymentsdk_sbp_payment_waiting_title,
                progress = true,
                subtitleRes = R.string.paymentsdk_sbp_waiting_info
            )
        )

        scheduleWaitingInfo()
    }

    /**
     * Adapts a payment result for one bank. A final polling result remembers the bank and shows
     * the message screen, and a link result goes to onResult, which opens the bank app.
     */
    private fun linkCallback(
        bank: BankAppInfo,
        onResult: (Uri, String?) -> Unit
    ): PaymentCallback<PaymentAction> {
        return object : PaymentCallback<PaymentAction> {
            override fun onSuccess(result: PaymentAction) {
                // Once isCancelled is set, success results are dropped without posting any state.
                if (isCancelled) {
                    return
                }

                when (result) {
                    is PaymentAction.PollingResult -> {
                        if (bank is BankAppInfo.BankAppWithIcon) {
                            // Only banks with icons are saved; loadLastUsedBank later reads them
                            // back in fetchInstalledBanks.
                            bank.saveLastUsedBank(sharedPreferences)
                        }

                        postState(ViewState.Message2(SdkComponentHolder.component.getMessageRes()))
                    }
                    is PaymentAction.ShowSbpOrWebBank -> {
                        onResult.invoke(result.uri, result.qrcId)
                    }
                }
            }

            /**
             * Errors are posted even when isCancelled is set.
             */
            override fun onError(error: PaymentKitError) {
                postState(ViewState.Error(error))
            }
        }
    }

    /**
     * Builds the ACTION_VIEW target from the bank's URL template, the URL-encoded qrcId and the
     * query of the received link, then stores the result and emits it with setValue.
     */
    private fun openBank(bankInfo: BankAppInfo, uri: Uri, qrcId: String?) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            QrcUriBuilder.buildQrcUri(bankInfo.urlTemplate, qrcId.urlEncode(), uri.query)
        )

        val openData = OpenBankData(
            intent = intent,
            scheme = bankInfo.scheme,
            urlTemplate = bankInfo.urlTemplate
        )

        openBankData = openData
        openBankLiveData.value = openData
    }

    private fun openBankApp(
        bankInfo: BankAppInfo,
        uri: Uri,
        qrcId: String?
    ) {
        // The link is recorded before opening, so a later bank choice reuses it without a new
        // request.
        pendingUri = uri to qrcId
        openBank(bankInfo, uri, qrcId)
    }

    private fun postState(state: ViewState) {
        // Cancelling on every post keeps a pending waiting screen from replacing a newer state;
        // the cancel happens even when posting is stopped.
        timer.cancel("INFO_TIMER_TAG")

        if (isStopped) return

        viewStateLiveData.value = state
    }

    /**
     * Loads the full bank list. An empty result or an error shows the bank-list error; otherwise
     * the selection is reset to the first bank before the list is shown.
     */
    private fun fetchBanks() {
        postState(ViewState.Loading)

        val callback = object : PaymentCallback<List<BankAppInfo>> {
            override fun onSuccess(result: List<BankAppInfo>) {
                if (result.isEmpty()) {
                    showBankListError()
                } else {
                    // The first bank scheme is taken from the loaded list, since updateBanks has
                    // not replaced banks yet.
                    bankListState = BankListState.Full
                    selectedBankIndex = null
                    lastScheme = result[0].scheme
                    selectedIndex = 0

                    eventReporter.report(
                        AnalyticsEvents.tracker.bankListEvent(bankScheme ?: result[0].scheme)
                    )

                    updateBanks(result, false)
                }
            }

            override fun onError(error: PaymentKitError) {
                showBankListError()
            }
        }

        // For any other operation no request is made and the screen stays on Loading.
        if (sbpOperation == SbpOperation.NewTokenPay || sbpOperation == SbpOperation.Pay) {
            paymentApi.startBinding(callback)
        } else if (sbpOperation is SbpOperation.BindSbpToken) {
            paymentApi.startSbpTokenBinding(callback)
        }
    }

    /**
     * Example: with installed [A, B] and last used C the list becomes [C, A, B] and
     * selectedBankIndex is 0; with last used A it stays [A, B] and selectedBankIndex is null.
     */
    private fun fetchInstalledBanks() {
        postState(ViewState.Loading)

        paymentApi.startCardBinding(object : PaymentCallback<List<BankAppInfo.InstalledBankApp>> {
            override fun onSuccess(result: List<BankAppInfo.InstalledBankApp>) {
                val lastUsedBank = loadLastUsedBank(sharedPreferences)

                var listWithLastUsedBank = if (lastUsedBank == null) {
                    selectedBankIndex = null
                    result
                } else {
                    var lastUsedBankIsPresent = false
                    // The match is by scheme only, so a saved bank with a different name still
                    // counts as installed.
                    result.forEach {
                        if (it.scheme == lastUsedBank.scheme) {
                            lastUsedBankIsPresent = true
                        }
                    }

                    if (lastUsedBankIsPresent) {
                        selectedBankIndex = null
                        result
                    } else {
                        selectedBankIndex = 0
                        listOf(lastUsedBank) + result
                    }
                }

                // The list can only be empty when nothing is installed and no last used bank is
                // saved; that case falls back to the full list.
                if (listWithLastUsedBank.isEmpty()) {
                    bankListFailed = true
                    fetchBanks()
                } else {
                    bankListState = BankListState.Installed
                    lastScheme = listWithLastUsedBank[0].scheme
                    selectedIndex = 0
                    
                    eventReporter.report(
                        AnalyticsEvents.tracker.installedBanksEvent(
                            extractSchemes(listWithLastUsedBank),
                            bankScheme ?: listWithLastUsedBank[0].scheme
                        )
                    )
                    
                    updateBanks(listWithLastUsedBank, true)
                }
            }

            override fun onError(error: PaymentKitError) {
                // Fallback to full banks list
                bankListFailed = true
                fetchBanks()
            }
        })
    }

    private fun updateBanks(list: List<BankAppInfo>, installed: Boolean) {
        // Binding operations keep only banks whose isDefault is true.
        val results = if (SbpOperationUtils.isBindOperation(sbpOperation)) {
            list.filter { it.isDefault }
        } else {
            list
        }

        banks = results

        // Example: if bankScheme matches the bank at index 2, that bank opens at once without
        // showing a list; indexOfFirst gives -1 when nothing matches, takeIf turns it into null,
        // and the list is posted.
        val firstBankIndex = bankScheme?.let { selectedBank ->
            results.indexOfFirst { it.scheme == selectedBank }.takeIf { it >= 0 }
        }

        firstBankIndex?.let {
            // Select first bank from bankScheme
            selectedIndex = it
            selectBankAt(selectedIndex)
        } ?: run {
            // When paymentApi is not a PaymentKitSessionHost, the safe call yields null and
            // nullToFalse makes it false.
            val showSaveCheckBox = SbpOperationUtils.shouldSaveToken(
                sbpOperation,
                nullToFalse((paymentApi as? PaymentKitSessionHost)?.isBindingAvailable)
            )

            postState(ViewState.BankList(results, showSaveCheckBox, installed))
        }
    }

    private fun toBankListType(state: BankListState): BankListType {
        return when (state) {
            BankListState.None -> BankListType.UNKNOWN
            BankListState.Installed -> BankListType.INSTALLED
            BankListState.Full -> BankListType.OTHER
        }
    }

    /**
     * Returns the schemes in list order.
     */
    private fun extractSchemes(list: List<BankAppInfo>): MutableList<String> {
        return list.map { it.scheme }.toMutableList()
    }

    /**
     * Posts the waiting screen with its info subtitle after a delay of 5 in SbpTimer's units,
     * under the shared info tag.
     */
    private fun scheduleWaitingInfo() {
        timer.schedule("INFO_TIMER_TAG", 5L) {
            postState(
                ViewState.Waiting(
                    titleRes = R.string.paymentsdk_sbp_payment_waiting_title,
                    progress = true,
                    subtitleRes = R.string.paymentsdk_sbp_waiting_info
                )
            )
        }
    }

    fun getViewStateLiveData(): LiveData<ViewState> {
        return viewStateLiveData
    }

    /**
     * Only records the choice and reports analytics; opening happens in selectBankAt, and no event
     * is sent while the state is None.
     */
    fun selectBank(itemScheme: String, position: Int) {
        selectedIndex = position
        lastScheme = itemScheme
        when (bankListState) {
            BankListState.None -> {
            }
            BankListState.Installed -> {
                eventReporter.report(AnalyticsEvents.tracker.bankSelectedEvent(itemScheme))
            }
            BankListState.Full -> {
                eventReporter.report(AnalyticsEvents.tracker.fullBankSelectedEvent(itemScheme))
            }
        }
    }

    /**
     * Only reports analytics; the scheme is null until a bank has been chosen or loaded.
     */
    fun requestPaymentLink() {
        eventReporter.report(AnalyticsEvents.tracker.paymentLinkEvent(lastScheme.urlEncode()))
    }

    /**
     * A failed install shows the bank-not-open error; otherwise the waiting screen and its info
     * timer are shown.
     */
    fun handleInstallResult(installed: Boolean) {
        if (!installed) {
            showBankOpenError()
        } else {
            showWaitingInfo()
        }
    }

    /**
     * Chains two delays under one tag, 3 for this post and then 5 in scheduleWaitingInfo, so any
     * postState in between stops the whole chain.
     */
    private fun scheduleWaitingRetry() {
        timer.schedule("INFO_TIMER_TAG", 3L) {
            postState(
                ViewState.Waiting(
                    titleRes = R.string.paymentsdk_sbp_payment_waiting_title,
                    progress = true,
                    subtitleRes = R.string.paymentsdk_sbp_waiting_info
                )
            )

            scheduleWaitingInfo()
        }
    }

    /**
     * The index must be within banks or the lookup throws; the method publishes the bank name,
     * shows waiting, then either reuses the stored link or starts the operation.
     */
    fun selectBankAt(index: Int) {
        isInitial = false

        val bank = banks[index]
        ScreenState.sharedState.value = bank.name
        eventReporter.report(
            AnalyticsEvents.tracker.bankOpenEvent(
                bank.name,
                bank.scheme,
                index == selectedBankIndex,
                toBankListType(bankListState)
            )
        )

        // This state must be posted before the retry is scheduled, because postState cancels the
        // info tag.
        postState(ViewState.Waiting())

        scheduleWaitingRetry()
        lastScheme = bank.scheme
        // With a stored link, the new bank opens on that link and the method returns without a new
        // request.
        pendingUri?.let { (uri, qrcId) ->
            openBank(bank, uri, qrcId)
            return
        }

        val onResult: (Uri, String?) -> Unit = { uri, qrcId ->
            openBankApp(bank, uri, qrcId)
        }

        when (sbpOperation) {
            is SbpOperation.BindSbpToken -> {
                // For binding, the second argument receives the link to open, and the callback
                // later receives the bound token, which is shown together with the component's
                // status code.
                paymentApi.cardActions.bindSbpToken(
                    sbpOperation.bindingId.urlEncode(),
                    { result -> onResult(result.uri, result.qrcId) },
                    object : PaymentCallback<BoundSbpToken> {
                        override fun onError(error: PaymentKitError) {
                            postState(ViewState.Error(error))
                        }

                        override fun onSuccess(result: BoundSbpToken) {
                            postState(
                                ViewState.BoundToken(
                                    SdkComponentHolder.component.getStatusCode(),
                                    result
                                )
                            )
                        }
                    }
                )
            }
            SbpOperation.NewTokenPay -> {
                // Both pay variants send link and final results through linkCallback for the
                // chosen bank.
                paymentCoordinator.startNewTokenPay(orderId, linkCallback(bank, onResult))
            }
            SbpOperation.Pay -> {
                paymentCoordinator.startPay(orderId, linkCallback(bank, onResult))
            }
        }
    }

    fun requestAuthLink() {
        eventReporter.report(AnalyticsEvents.tracker.authLinkEvent(lastScheme.urlEncode()))
    }

    /**
     * Reports the current schemes, then loads the full list only when the current state is a
     * BankList whose fullList is true.
     */
    fun showFullBankList() {
        eventReporter.report(AnalyticsEvents.tracker.fullListEvent(extractSchemes(banks), lastScheme.urlEncode()))

        val value = viewStateLiveData.value
        if (value !is ViewState.BankList || !value.fullList) {
            val error = "Show full nspk list in wrong state"
            Logger.log(error)
            // postValue skips postState, so the info timer is not cancelled and isStopped is not
            // checked here.
            viewStateLiveData.postValue(ViewState.Error(PaymentKitError.fromMessage(error)))
            return
        }

        fetchBanks()
    }

    /**
     * Restarts the waiting chain and posts the last OpenBankData, if any, to observers again.
     */
    fun onBankReturned() {
        postState(ViewState.Waiting())
        scheduleWaitingRetry()

        openBankData?.let(openBankLiveData::setValue)
    }

    sealed interface ViewState {

        object Idle : ViewState

        object Loading : ViewState

        /**
         * When no resources are given, the generic "something went wrong" title and description
         * are used.
         */
        class Error(
            val error: PaymentKitError,
            val titleRes: Int = R.string.paymentsdk_sbp_something_went_wrong,
            val descriptionRes: Int = R.string.paymentsdk_sbp_something_went_wrong_description,
        ) : ViewState

        class BankList(
            val banks: List<BankAppInfo>,
            val installed: Boolean,
            val fullList: Boolean,
        ) : ViewState

        /**
         * The defaults give the open-bank title with no progress and no subtitle.
         */
        class Waiting(
            val titleRes: Int = R.string.paymentsdk_sbp_open_bank_title,
            val progress: Boolean = false,
            val subtitleRes: Int? = null,
        ) : ViewState

        class Message2(
            val messageRes: Int,
        ) : ViewState

        class BoundToken(
            val statusCode: Int,
            val boundToken: BoundSbpToken,
        ) : ViewState
    }

    /**
     * As a data class it compares by intent, scheme and template.
     */
    data class OpenBankData(
        val intent: Intent,
        val scheme: String,
        val urlTemplate: String,
    )



    override fun onCleared() {
        /**
         * Stops pending waiting posts after the ViewModel is cleared; it creates the lazy timer if
         * it was never used.
         */
        timer.cancelAll()

        super.onCleared()
    }

    /**
     * Always loads the full list, never the installed list.
     */
    fun refreshBanks() {
        fetchBanks()
    }

    fun getOpenBankLiveData(): LiveData<OpenBankData?> {
        return openBankLiveData
    }

    /**
     * Writes six keys with apply, which updates memory at once and saves to disk in the
     * background; the SBP-token-binding key is never written here, so loading reads its default of
     * true.
     */
    fun BankAppInfo.BankAppWithIcon.saveLastUsedBank(
        sharedPreferences: SharedPreferences,
    ) {
        sharedPreferences
            .edit()
            .putString("com.yandex.payment.LAST_USED_BANK_NAME", name)
            .putString("com.yandex.payment.LAST_USED_BANK_SCHEME", scheme)
            .putString("com.yandex.payment.LAST_USED_BANK_ICON_URI", iconUri.toString())
            .putString("com.yandex.payment.LAST_USED_BANK_URL_TEMPLATE", urlTemplate)
            .putString("com.yandex.payment.LAST_USED_BANK_WEB_CLIENT_URI", webClientUrl)
            .putBoolean("com.yandex.payment.LAST_USED_BANK_IS_WEB_CLIENT_ACTIVE", isWebOnly)
            .apply()
    }

    companion object {
        /**
         * Returns null when any of the five string keys is missing; the web-client flag defaults
         * to false and the token-binding flag to true.
         */
        fun loadLastUsedBank(sharedPreferences: SharedPreferences): BankAppInfo.BankAppWithIcon? {
            val bankName = sharedPreferences.getString("com.yandex.payment.LAST_USED_BANK_NAME", null)
                ?: return null

            val scheme = sharedPreferences.getString("com.yandex.payment.LAST_USED_BANK_SCHEME", null)
                ?: return null

            val iconUri = sharedPreferences.getString("com.yandex.payment.LAST_USED_BANK_ICON_URI", null)
                ?: return null

            val urlTemplate =
                sharedPreferences.getString("com.yandex.payment.LAST_USED_BANK_URL_TEMPLATE", null)
                    ?: return null

            val webClientUri =
                sharedPreferences.getString("com.yandex.payment.LAST_USED_BANK_WEB_CLIENT_URI", null)
                    ?: return null

            val isWebOnly =
                sharedPreferences.getBoolean("com.yandex.payment.LAST_USED_BANK_IS_WEB_CLIENT_ACTIVE", false)

            val isSbpTokenBindingOn =
                sharedPreferences.getBoolean("com.yandex.payment.LAST_USED_BANK_SBP_TOKEN_BINDING_ON", true)

            return BankAppInfo.BankAppWithIcon(
                bankName,
                scheme,
                Uri.parse(iconUri),
                webClientUri,
                isWebOnly,
                urlTemplate,
                isSbpTokenBindingOn
            )
        }
    }
}
