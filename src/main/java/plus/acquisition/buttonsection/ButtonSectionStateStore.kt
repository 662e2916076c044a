/*
 * Holds the current offer state in a flow that starts as null and exposes a read-only view of it;
 * the constructor keeps payment dependencies and an offer chooser.
 */
package plus.acquisition.buttonsection

import app.subscription.PaymentDependencies
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import paybutton2.OfferState

class ButtonSectionStateStore(
    private val plusAcqPay: PaymentDependencies,
    private val buttonSectionStateFactory: OfferState.OfferChooser,
) {


    private val mutableState = MutableStateFlow<OfferState?>(null)
    private val state = mutableState.asStateFlow()
}
