/*
 * Drives the payment method selection screen and the removal of saved methods. Methods arrive
 * through onMethodsLoaded in one of three ways: passed in directly, delivered later by a loader
 * listener, or fetched on a single-thread executor. They are then stored in paymentMethods. A
 * single method is chosen automatically; otherwise a SelectState with a preselected index is
 * built, enriched with SBP details and handed to stateLiveData. Clicks either select a method or,
 * while the removable list is shown, unbind a card or SBP token. After an unbind the removable
 * list is rebuilt. Chosen methods other than NewCard go to the ScreenState singleton.
 */
package payment.selection

import android.app.Application
import android.os.Handler
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.H_2
import androidx.lifecycle.K_2
import app.payment.sdk.PaymentFlow
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.utils.PaymentCallback
import com.yandex.payment.sdk.core.utils.PaymentMethodUtils
import com.yandex.payment.sdk.model.ScreenState
import com.yandex.payment.sdk.model.SdkComponentHolder
import com.yandex.payment.sdk.ui.common.enrichSbpMethods
import com.yandex.payment.sdk.ui.view.payment.SelectPaymentAdapter
import com.yandex.payment.sdk.ui.view.payment.SelectPaymentAdapter.SelectPaymentItem
import com.yandex.payment.sdk.ui.view.payment.extractPaymentMethod
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.EventReporter
import com.yandex.xplat.payment.sdk.PsdkScreen
import loading.MethodsLoader
import payment.flow.PaymentResult
import ui.support.methodSelectedEvent
import ui.support.runOnMainThread
import java.util.concurrent.Executors

internal class PaymentSelectionViewModel(
    application: Application,
    private val paymentApi: PaymentFlow,
    private val handler: Handler,
    private val preselectedId: String?,
    private val methodsLoader: MethodsLoader?,
    private val eventReporter: EventReporter
) : AndroidViewModel(application) {

    /**
     * Each subclass is one screen state, read by the view through screenState.
     */
    sealed class PaymentState {
        /**
         * loading carries the preselected flag from selectMethod when NewCard is chosen.
         */
        class ProgressState(val loading: Boolean) : PaymentState()

        class ErrorState(val error: PaymentKitError, val messageId: Int) : PaymentState()

        class MessageState(val messageId: Int) : PaymentState()

        /**
         * restoreState uses selectedIndex as an index into paymentMethods; null means nothing is
         * preselected.
         */
        class SelectState(
            val selectData: List<SelectPaymentItem>,
            val selectedIndex: Int?,
            val hasRemovable: Boolean
        ) : PaymentState()

        class MethodSelectedState(val method: PaymentMethod) : PaymentState()

        class CardUnboundState(val method: PaymentMethod) : PaymentState()

        /**
         * While this state is current, onMethodClick unbinds instead of selecting.
         */
        class SelectionListState(val selectData: List<SelectPaymentItem>) : PaymentState()
    }

    /**
     * Receives the filtered list after an executor fetch and null after a successful unbind.
     */
    private val unbindLiveData = K_2<List<PaymentMethod>?>()
    private val stateLiveData = K_2<PaymentState>()
    /**
     * A single thread runs fetches one at a time off the main thread; it is shut down in
     * onCleared.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private var paymentMethods: MutableList<PaymentMethod> = mutableListOf()
    /**
     * Recomputed on every read from the current paymentMethods. Example: [Card with familyInfo
     * null, Card with familyInfo set, NewCard] yields only the first card.
     */
    private val removableMethods
        get() = paymentMethods.filter { method ->
            (method is PaymentMethod.Card && method.familyInfo == null) ||
                (method is PaymentMethod.SbpToken)
        }

    public val unbindState: H_2<List<PaymentMethod>?>
        get() = unbindLiveData

    public val screenState: H_2<PaymentState>
        get() = stateLiveData

    /**
     * A null list means the methods are not ready yet. With a loader, a loading message is shown
     * until its listener delivers them; without one, they are fetched on the executor. Resetting
     * paymentMethods first drops the previous list.
     */
    fun onMethodsLoaded(methods: List<PaymentMethod>?) {
        paymentMethods = mutableListOf()
        if (methods == null) {
            if (methodsLoader != null) {
                stateLiveData.p(
                    PaymentState.MessageState(SdkComponentHolder.getInstance().loadingTextId())
                )
                methodsLoader.setListener { setPaymentMethods(it) }
            } else {
                requestMethodsAsync()
            }
        } else {
            setPaymentMethods(methods)
        }
    }

    fun showPaymentSelection() {
        eventReporter.report(AnalyticsEvents.tracker.screenOpened(PsdkScreen.PRESELECT))
        val selectState = buildSelectData()
        // If enrichment fails, the unenriched state is still shown through restoreState.
        enrichSbpMethods(
            paymentApi,
            selectState.selectData,
            object : PaymentCallback<List<SelectPaymentItem>> {
                override fun onSuccess(data: List<SelectPaymentItem>) {
                    val updatedState = payment.selection.PaymentSelectionViewModel.PaymentState.SelectState(
                        data,
                        selectState.selectedIndex,
                        selectState.hasRemovable
                    )
                    stateLiveData.p(updatedState)
                    // restoreState hands the same state to stateLiveData again and then updates
                    // ScreenState.
                    restoreState(updatedState)
                }

                override fun onError(error: PaymentKitError) {
                    restoreState(selectState)
                }
            }
        )
    }

    /**
     * A null selectedIndex sets ScreenState to null, since null is not NewCard. A NewCard
     * selection leaves ScreenState unchanged.
     */
    fun restoreState(state: payment.selection.PaymentSelectionViewModel.PaymentState.SelectState) {
        stateLiveData.p(state)
        val method = if (state.selectedIndex != null) {
            paymentMethods[state.selectedIndex]
        } else {
            null
        }
        if (method !is PaymentMethod.NewCard) {
            ScreenState.getInstance().setValue(method)
        }
    }

    /**
     * In SelectionListState, position refers to the removable list and is resolved by unbindCard;
     * otherwise it indexes paymentMethods.
     */
    fun onMethodClick(position: Int) {
        if (screenState.f() is payment.selection.PaymentSelectionViewModel.PaymentState.SelectionListState) {
            unbindCard(position)
        } else {
            selectMethod(true, paymentMethods[position])
        }
    }

    fun onMethodSelected(selectedMethod: PaymentMethod) {
        // The check compares by equality against the current methods.
        if (!paymentMethods.contains(selectedMethod)) {
            throw RuntimeException("Invalid state. Selected method is empty.")
        }
        stateLiveData.p(payment.selection.PaymentSelectionViewModel.PaymentState.MethodSelectedState(selectedMethod))
    }

    fun showRemovableMethods() {
        val list = removableMethods
        val selectData = SelectPaymentAdapter.buildItems(list, false, true)
        // With nothing removable, selectIfSingle either auto-selects a lone method or shows the
        // full selection.
        if (list.isNotEmpty()) {
            enrichSbpMethods(
                paymentApi,
                selectData,
                object : PaymentCallback<List<SelectPaymentItem>> {
                    // A failure still shows the removable list, only unenriched.
                    override fun onError(error: PaymentKitError) {
                        stateLiveData.p(payment.selection.PaymentSelectionViewModel.PaymentState.SelectionListState(selectData))
                    }

                    override fun onSuccess(data: List<SelectPaymentItem>) {
                        stateLiveData.p(payment.selection.PaymentSelectionViewModel.PaymentState.SelectionListState(data))
                    }
                }
            )
        } else {
            selectIfSingle()
        }
    }

    private fun requestMethodsAsync() {
        stateLiveData.p(
            PaymentState.MessageState(SdkComponentHolder.getInstance().loadingTextId())
        )
        // fetchMethods reads its result on the executor thread, not the main thread.
        executor.submit(object : Runnable {
            override fun run() {
                fetchMethods()
            }
        })
    }

    // Loads the methods on the executor and applies the result on the main thread.
    private fun fetchMethods() {
        // The result is read on the executor; every state change happens inside the
        // runOnMainThread block.
        val result = paymentApi.sdkCallbacks
        runOnMainThread {
            when (result) {
                is PaymentResult.Error -> stateLiveData.p(
                    PaymentState.ErrorState(result.error, SdkComponentHolder.getInstance().loadErrorTextId())
                )
                is PaymentResult.Success -> {
                    // The filtered list is both handed to unbindLiveData and stored as
                    // paymentMethods.
                    val methods = PaymentMethodUtils.filterSbpMethods(result.value)
                    unbindLiveData.p(methods)
                    setPaymentMethods(methods)
                }
            }
        }
    }

    private fun buildSelectData(): payment.selection.PaymentSelectionViewModel.PaymentState.SelectState {
        val preselectedIndex = paymentMethods.indexOfFirst { method ->
            method != PaymentMethod.NewCard &&
                PaymentMethodUtils.getMethodId(method) == preselectedId
        }.let {
            // If the id is not found, the first entry is selected unless it is NewCard. Example:
            // [Card, NewCard] with an unknown id gives 0; [NewCard, Card] gives null. An empty
            // list gives null.
            when (it) {
                -1 ->
                    if (paymentMethods.isNotEmpty() && paymentMethods.first() != PaymentMethod.NewCard) {
                        0
                    } else {
                        null
                    }
                else -> it
            }
        }
        val selectedMethod = if (preselectedIndex != null) paymentMethods[preselectedIndex] else null
        // Analytics are sent only when a preselected id was given. "Found" requires the chosen
        // method's id to match. Example: id "x" with [Card, NewCard] falls back to index 0, but
        // the card's id differs, so not-found is reported.
        if (preselectedId != null) {
            if (selectedMethod != null && PaymentMethodUtils.getMethodId(selectedMethod) == preselectedId) {
                eventReporter.report(AnalyticsEvents.tracker.preselectedMethodFound(preselectedId))
            } else {
                eventReporter.report(AnalyticsEvents.tracker.preselectedMethodNotFound(preselectedId))
            }
        }
        // hasRemovable is true when at least one card without familyInfo, or an SBP token, is
        // present.
        return payment.selection.PaymentSelectionViewModel.PaymentState.SelectState(
            SelectPaymentAdapter.buildItems(
                paymentMethods,
                false,
                false
            ),
            preselectedIndex,
            removableMethods.isNotEmpty()
        )
    }

    private fun setPaymentMethods(methods: List<PaymentMethod>) {
        // toMutableList makes a new list, so later removals in unbindCard leave the caller's list
        // untouched.
        paymentMethods = methods.toMutableList()
        selectIfSingle()
    }

    /**
     * preselected is true for clicks from onMethodClick and false for the automatic single-method
     * choice.
     */
    private fun selectMethod(preselected: Boolean, method: PaymentMethod) {
        eventReporter.report(
            methodSelectedEvent(
                method,
                preselected
            )
        )
        // NewCard never reaches ScreenState; a ProgressState is produced instead.
        if (method is PaymentMethod.NewCard) {
            stateLiveData.p(PaymentState.ProgressState(preselected))
        } else {
            ScreenState.getInstance().setValue(method)
        }
    }

    private fun selectIfSingle() {
        // Only exactly one method is auto-selected. An empty list or several methods go to
        // showPaymentSelection, so an empty list yields an empty selection.
        if (paymentMethods.size == 1) {
            selectMethod(false, paymentMethods.first())
        } else {
            showPaymentSelection()
        }
    }

    private fun unbindCard(position: Int) {
        val state = screenState.f()
        // Unbinding is only allowed while the removable list is current.
        if (state !is PaymentState.SelectionListState) {
            throw RuntimeException("Trying to unbind in invalid state")
        }
        stateLiveData.p(
            PaymentState.MessageState(SdkComponentHolder.getInstance().unbindingTextId())
        )
        // position indexes the removable items on screen, not paymentMethods.
        val method = state.selectData[position].extractPaymentMethod()
        val callback = object : PaymentCallback<Unit> {
            override fun onSuccess(value: Unit) {
                // Removing the method by equality makes the next removable list and selection
                // leave it out.
                paymentMethods.remove(method)
                unbindLiveData.p(null)
                stateLiveData.p(
                    payment.selection.PaymentSelectionViewModel.PaymentState.CardUnboundState(method)
                )
                // Show the remaining removable methods once the unbind result has been displayed.
                handler.postDelayed({ showRemovableMethods() }, 1500L)
            }

            override fun onError(error: PaymentKitError) {
                stateLiveData.p(
                    PaymentState.ErrorState(
                        error,
                        SdkComponentHolder.getInstance().unbindErrorTextId()
                    )
                )
            }
        }
        // Only cards and SBP tokens can be unbound, the same kinds removableMethods keeps.
        when (method) {
            is PaymentMethod.Card -> paymentApi.cardActions.unbindCard(method.cardId, callback)
            is PaymentMethod.SbpToken -> paymentApi.cardActions.unbindSbpToken(method.id, callback)
            else -> throw RuntimeException("Trying to unbind non-card method")
        }
    }

    override fun onCleared() {
        super.onCleared()
        // shutdown accepts no new tasks but lets an already submitted fetch run to completion.
        executor.shutdown()
    }

}
