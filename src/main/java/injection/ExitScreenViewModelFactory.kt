/*
 * Builds ExitScreenViewModel for a ViewModelProvider from the use case and event reporter it was
 * given; a request for any other class ends in error(), which throws IllegalStateException.
 */
package injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.payment.evsanix.usecases.BooleanUseCase
import com.yandex.xplat.payment.sdk.EventReporter

class ExitScreenViewModelFactory(
    private val fetchExitScreenUseCase: BooleanUseCase,
    private val eventReporter: EventReporter
): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == ExitScreenViewModel::class.java) {
            @Suppress("UNCHECKED_CAST")
            return ExitScreenViewModel(fetchExitScreenUseCase, eventReporter) as T
        }
        error("Unknown view model")
    }
}
