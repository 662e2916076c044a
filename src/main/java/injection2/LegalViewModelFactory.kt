/*
 * Builds LicenseViewModel from its two constructor dependencies and refuses any other requested
 * ViewModel class.
 */
package injection2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.payment.evsanix.usecases.o_2
import com.yandex.xplat.payment.sdk.T0_2

class LegalViewModelFactory(
    private val fetchLicenseUseCase: o_2,
    private val eventReporter: T0_2
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Any class other than LicenseViewModel throws IllegalStateException. The unchecked cast
        // below holds only because of this check.
        if (modelClass != LicenseViewModel::class.java) {
            error("Unknown view model")
        }
        return LicenseViewModel(fetchLicenseUseCase, eventReporter) as T
    }
}
