/*
 * Creates view models for the challenge screen. It builds SbpChallengeViewModel from the four
 * dependencies it was given and rejects any other requested class.
 */
package app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.payment.sdk.PaymentFlow
import resources.ChallengerStrings
import com.yandex.payment.evsanix.usecases.i_2
import com.yandex.xplat.payment.sdk.T0_2

class ChallengerScreenViewModel(
    private val fetchChallengerScreenUseCase: i_2,
    private val eventReporter: T0_2,
    private val resIdProvider: ChallengerStrings,
    private val paymentApi: PaymentFlow
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == SbpChallengeViewModel::class.java) {
            return SbpChallengeViewModel(
                fetchChallengerScreenUseCase,
                eventReporter,
                resIdProvider,
                paymentApi
            ) as T
        }

        // Any other class ends here, including a subclass, because the check above compares
        // classes exactly.
        throw IllegalStateException("Unknown view model")
    }
}
