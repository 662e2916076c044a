/*
 * Builds a ButtonSection for a given container by handing every dependency the factory holds,
 * unchanged and in the same order, to a new ButtonSectionView. Callers then only supply the
 * container.
 */
package acquisition.button

import kotlinx.coroutines.CoroutineScope

import android.view.ViewGroup

import app.analytics12.PaymentAnalyticsParamsProvider
import app.result.PurchaseResultEmitter

import target.UpdateTargetController
import plusstate.PlusStateInteractor

import paybutton.PlusAcqResultCallback

class ButtonSectionFactoryImpl(
    private val onClose: () -> Unit,
    private val velreTiaAnalyticsParamsProvider: PaymentAnalyticsParamsProvider,
    private val velreTiaButtonSectionControllerFactory: PlusAcqResultCallback,
    private val getMainScope: () -> CoroutineScope,
    private val purchaseResultEmitter: PurchaseResultEmitter,
    private val plusStateInteractor: PlusStateInteractor,
    private val updateTargetController: UpdateTargetController,
) : ButtonSectionFactory {
    /**
     * Each call returns a separate view with its own lazily created flow and purchase job, so
     * sections built here share no purchase state.
     */
    override fun create(buttonSectionContainer: ViewGroup): ButtonSection = ButtonSectionView(
        buttonSectionContainer,
        onClose,
        velreTiaAnalyticsParamsProvider,
        velreTiaButtonSectionControllerFactory,
        getMainScope,
        purchaseResultEmitter,
        plusStateInteractor,
        updateTargetController,
    )
}
