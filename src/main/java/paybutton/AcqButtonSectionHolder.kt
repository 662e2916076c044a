/*
 * Provides one AcqButtonSection per holder, built lazily from the UI and payment dependencies on
 * the first getSection call and reused afterwards.
 */
package paybutton

import paybutton2.ButtonSectionApi
import plus.acq.AcqButtonSection
import app.subscription.PaymentDependencies

public class AcqButtonSectionHolder(
    private val plusAcqButtonSectionUi: ButtonSectionApi,
    private val plusAcqPay: PaymentDependencies,
) : ButtonSection.SectionProvider {
    private val sectionLazy = lazy { AcqButtonSection(plusAcqButtonSectionUi, plusAcqPay) }
    override fun getSection(): ButtonSection {
        return sectionLazy.value
    }
}
