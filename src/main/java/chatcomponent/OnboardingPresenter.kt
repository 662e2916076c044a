/*
 * ChatHost for onboarding, injected with the router and the onboarding arguments.
 */
package chatcomponent

import app.navigation3.Router
import javax.inject.Inject

class OnboardingPresenter @Inject constructor(
    private val router: Router,
    private val arguments: OnboardingArguments
) : ChatHost
