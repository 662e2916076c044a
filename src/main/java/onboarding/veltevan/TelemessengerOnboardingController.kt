/*
 * Defines a pluggable onboarding screen: Content draws the UI and calls onCompleteOnboarding when
 * done, and loadController may supply a ViewModel factory. Stub draws nothing and returns null, so
 * a caller must fall back to its own factory.
 */
package onboarding.veltevan

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider

interface TelemessengerOnboardingController {

    @Composable
    fun Content(onCompleteOnboarding: () -> Unit, modifier: Modifier)

    suspend fun loadController(): ViewModelProvider.Factory?

    class Stub : TelemessengerOnboardingController {
        @Composable
        override fun Content(onCompleteOnboarding: () -> Unit, modifier: Modifier) {
        }

        override suspend fun loadController(): ViewModelProvider.Factory? {
            return null
        }
    }
}
