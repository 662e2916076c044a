/*
 * Runs a purchase scenario screen over a shared context holder. On creation it seeds the holder
 * with the offer from the arguments as a not-finished current purchase with an empty history, then
 * registers a provider that saves the current purchase and history. The first start call starts
 * the performance session, then either restores the saved purchase state or, when none was saved,
 * opens the presale screen or the first purchase screen. buildResult maps the context as it stands
 * when called, and close goes through the router.
 */
package app.selrelia

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.flow5.Router
import app.payment.flow2.OfferVendorMapper
import app.performance.PerformanceSession
import app.melmenex.SelreliaContext
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers.Offer
import com.yandex.plus.pay.ui.core.tarifficator.api.data.common.PlusTarifficatorPurchase
import com.yandex.plus.pay.ui.core.tarifficator.api.data.common.PlusTarifficatorPurchase.Type
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.api.PlusTarifficatorMobileArguments
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.api.PlusTarifficatorMobileArguments.PreferredMode
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.api.PlusTarifficatorMobileResult
import context.ContextHolder
import plus.selrelia.PurchaseListener
import plus.selrelia.ResultMapper

class SelreliaViewModel(
    private val arguments: PlusTarifficatorMobileArguments,
    private val contextInteractor: ContextHolder,
    private val getScenarioResultInteractor: ResultMapper,
    private val openFirstPurchaseScreenInteractor: PurchaseListener,
    private val router: Router,
    private val isPresaleEnabled: () -> Boolean,
    private val isSilentInAppEnabled: () -> Boolean,
    private val savedStateHandle: SavedStateHandle,
    private val performanceSession: PerformanceSession,
) : ViewModel() {

    /**
     * Makes start run only once; it is set before any work, so later calls return immediately.
     */
    private var started = false

    init {
        // initContext runs first, so after recreation the fresh context keeps the argument-derived
        // fields and restoreState later overwrites only the purchase and history.
        initContext()
        registerSavedState(savedStateHandle)
    }

    private fun registerSavedState(savedStateHandle: SavedStateHandle) {
        // The lambda reads the context when the state is saved, not at registration, so it
        // captures the latest purchase.
        savedStateHandle.setSavedStateProvider(SAVED_BUNDLE) { buildSavedBundle(this) }
    }

    private fun buildSavedBundle(viewModel: SelreliaViewModel): Bundle {
        val context = viewModel.contextInteractor.context
        return bundleOf(
            CURRENT_PURCHASE to context.currentPurchase,
            PURCHASES_HISTORY to context.purchasesHistory,
        )
    }

    // Puts the saved purchase state back into the context; returns false when nothing was saved.
    private fun restoreState(savedStateHandle: SavedStateHandle): Boolean {
        val restoredBundle = savedStateHandle.get<Bundle>(SAVED_BUNDLE)
        val currentPurchase = restoredBundle?.let {
            BundleCompat.getParcelable(it, CURRENT_PURCHASE, PlusTarifficatorPurchase::class.java)
        }
        val purchasesHistory = restoredBundle?.let {
            BundleCompat.getParcelableArrayList(it, PURCHASES_HISTORY, PlusTarifficatorPurchase::class.java)
        }

        // Both values must be present; a bundle holding only one counts as nothing saved, and
        // start then opens a first screen.
        if (currentPurchase != null && purchasesHistory != null) {
            with(contextInteractor) {
                // copy keeps presale items, payment type and action id from the context built in
                // initContext.
                setContext(context.copy(currentPurchase = currentPurchase, purchasesHistory = purchasesHistory))
            }
            return true
        }

        return false
    }

    private fun initContext() = contextInteractor.setContext(
        context = SelreliaContext(
            presaleAccessItems = arguments.presaleAccessItems,
            currentPurchase = PlusTarifficatorPurchase(
                arguments.offer,
                null,
                null,
                PlusTarifficatorPurchase.Status.NotFinished,
                PlusTarifficatorPurchase.Source.DEFAULT,
                resolvePurchaseType(arguments.offer, arguments.preferredMode),
                null,
            ),
            purchasesHistory = emptyList(),
            paymentType = arguments.paymentType,
            plusSdkActionId = arguments.plusSdkActionId,
        )
    )

    fun buildResult(): PlusTarifficatorMobileResult {
        val context = contextInteractor.context
        return getScenarioResultInteractor.map(context)
    }

    fun close() = router.close()

    fun start() {
        if (!started) {
            started = true
            performanceSession.startSession()
            // After a successful restore, start opens no screen.
            if (!restoreState(savedStateHandle)) {
                if (isPresaleEnabled()) {
                    router.openPresale()
                } else {
                    val context = contextInteractor.context
                    openFirstPurchaseScreenInteractor.onPurchase(context.currentPurchase)
                }
            }
        }
    }

    /**
     * Silent only when the preferred mode is SILENT and the vendor allows it: for example, SILENT
     * with NATIVE gives SILENT, SILENT with GOOGLE_PLAY gives SILENT only if silent in-app is
     * enabled, and any other mode gives DEFAULT.
     */
    private fun resolvePurchaseType(offer: Offer, preferredMode: PreferredMode): Type {
        val typeIsSilent = preferredMode == PreferredMode.SILENT
        val vendorIsNative = OfferVendorMapper.vendorOf(offer) == Offer.Vendor.NATIVE
        val vendorIsGPWithSilent = OfferVendorMapper.vendorOf(offer) == Offer.Vendor.GOOGLE_PLAY &&
                isSilentInAppEnabled()
        return if (typeIsSilent && (vendorIsNative || vendorIsGPWithSilent)) {
            Type.SILENT
        } else {
            Type.DEFAULT
        }
    }

    private companion object {
        /**
         * SAVED_BUNDLE is the key of the nested bundle in the handle, and the other two are keys
         * inside it; save and restore share them, so they must stay in step.
         */
        private const val SAVED_BUNDLE = "SAVED_BUNDLE"
        private const val CURRENT_PURCHASE = "CURRENT_PURCHASE"
        private const val PURCHASES_HISTORY = "PURCHASES_HISTORY"
    }
}
