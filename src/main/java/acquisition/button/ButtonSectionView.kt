/*
 * Runs a purchase button section inside a container view. attach creates the payment flow and, if
 * the container has a lifecycle owner, lets the flow hand over a view, which is added and bound
 * only when the container is empty. When the flow asks for a purchase, its suspend result getter
 * runs in a coroutine from the supplied scope. Success closes the section and refreshes result,
 * Plus and target state, while errors and cancellation are emitted as error results.
 */
package acquisition.button

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.findViewTreeLifecycleOwner

import app.analytics12.PaymentAnalyticsParamsProvider
import app.pay.results.Error
import app.pay.results.Idle
import app.result.PurchaseResultEmitter

import com.yandex.plus.acquisition.adapter.api.PlusAcquisitionSdkPurchaseResult
import com.yandex.plus.home.pay.PayError

import target.UpdateTargetController
import plusstate.PlusStateInteractor

import paybutton.PlusAcqPaymentFlow
import paybutton.PlusAcqResultCallback

import section.ButtonSectionPresenter

class ButtonSectionView(
    private val buttonSectionContainer: ViewGroup,
    private val onClose: () -> Unit,
    analyticsParamsProvider: PaymentAnalyticsParamsProvider,
    velreTiaButtonSectionControllerFactory: PlusAcqResultCallback,
    getCoroutineScope: () -> CoroutineScope,
    purchaseResultEmitter: PurchaseResultEmitter,
    plusStateInteractor: PlusStateInteractor,
    updateTargetController: UpdateTargetController,
) : ButtonSection {

    /**
     * launchPurchase reads this to ignore new requests while a purchase is running. Nothing resets
     * it after completion, but a finished job is no longer active, so the next request launches.
     */
    private var purchaseJob: Job? = null

    private val sectionView by lazy { createSectionView() }
    /**
     * Created on first use, so the flow and its analytics params are obtained at the first attach
     * or close, not at construction.
     */
    private val controller by lazy {
        createController(
            velreTiaButtonSectionControllerFactory,
            analyticsParamsProvider,
            getCoroutineScope,
            purchaseResultEmitter,
            plusStateInteractor,
            updateTargetController,
        )
    }

    override fun attach() {
        // With no lifecycle owner on the container, the flow is never attached and no view is
        // shown.
        buttonSectionContainer.findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            controller.attach(lifecycleOwner, ::attachView)
        }
    }

    override fun close() {
        // onClose runs before disposal and unbinding, so the caller is notified first even if a
        // later step throws.
        onClose()
        controller.dispose()
        sectionView.unbind()

        buttonSectionContainer.removeAllViews()
    }

    private fun createSectionView(): ButtonSectionPresenter {
        return ButtonSectionPresenter(
            container = buttonSectionContainer,
        )
    }

    private fun attachView(view: View) {
        // Keeps a second view out if the flow delivers one more than once, so bind runs only for
        // the first view.
        if (buttonSectionContainer.childCount == 0) {
            buttonSectionContainer.addView(view)
            bindSection()
        }
    }

    private fun bindSection() {
        sectionView.bind()
    }

    private fun createController(
        controllerFactory: PlusAcqResultCallback,
        analyticsParamsProvider: PaymentAnalyticsParamsProvider,
        getCoroutineScope: () -> CoroutineScope,
        purchaseResultEmitter: PurchaseResultEmitter,
        plusStateInteractor: PlusStateInteractor,
        updateTargetController: UpdateTargetController,
    ): PlusAcqPaymentFlow {
        return controllerFactory.create(
            context = buttonSectionContainer.context,
            paymentAnalyticsParams = analyticsParamsProvider.getPaymentAnalyticsParams(),
            targetOptions = emptyMap(),
            getPurchaseResult = {
                launchPurchase(
                    getCoroutineScope,
                    purchaseResultEmitter,
                    plusStateInteractor,
                    updateTargetController,
                    getPurchaseResult = it,
                )
            },
        )
    }

    private fun launchPurchase(
        getCoroutineScope: () -> CoroutineScope,
        purchaseResultEmitter: PurchaseResultEmitter,
        plusStateInteractor: PlusStateInteractor,
        updateTargetController: UpdateTargetController,
        getPurchaseResult: suspend () -> PlusAcquisitionSdkPurchaseResult,
    ) {
        // A purchase that is still being processed is not started again.
        if (purchaseJob?.isActive == true) return
        // Example: a Cancel result emits Error(PayError.CANCELLED) and leaves the section open, so
        // a later request starts a new job.
        purchaseJob = getCoroutineScope().launch {
            when (val result = getPurchaseResult()) {
                PlusAcquisitionSdkPurchaseResult.Success -> {
                    // The container is emptied before Idle is emitted. This call happens inside
                    // the job itself, which stays active until the block ends.
                    close()
                    purchaseResultEmitter.emit(Idle)
                    plusStateInteractor.onRetry()
                    updateTargetController.update()
                }
                is PlusAcquisitionSdkPurchaseResult.Error -> {
                    purchaseResultEmitter.emit(Error(PayError.OTHER))
                }
                PlusAcquisitionSdkPurchaseResult.Cancel -> {
                    purchaseResultEmitter.emit(Error(PayError.CANCELLED))
                }
            }
        }
    }
}
