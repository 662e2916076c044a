/*
 * Adapter whose createComponent builds a new AcqSession on every call, handing each one the same
 * button-section UI and payment dependencies.
 */
package plus.acq

import paybutton.PlusAcqAdapter
import paybutton2.ButtonSectionApi
import app.subscription.PaymentDependencies

internal class AcqButtonSection(
    private val plusAcqButtonSectionUi: ButtonSectionApi,
    private val plusAcqPay: PaymentDependencies,
) : PlusAcqAdapter {

    override fun createComponent(): PlusAcqAdapter.PlusAcqSession {
        return AcqSession(
            plusAcqButtonSectionUi = plusAcqButtonSectionUi,
            plusAcqPay = plusAcqPay,
        )
    }
}
