/*
 * Turns each Router screen request into a navigation command on AppRouter. Every show method
 * builds its fragment at call time and passes it to navigateTo with a fixed string key. navigateTo
 * wraps the fragment in an AppScreen whose creator lambda returns that prebuilt instance through
 * resolveFragment. close leaves through AppRouter.exit rather than through any screen.
 */
package app.flow5

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import alsaza.VelreNexFragment
import content.ContactsFragment
import ixrivo.CounterOfferFragment
import di.component.FamilyFragment
import presale.viewmodel.PresaleFragment
import success.SuccessFragment
import garrinia.SeldenixFragment
import app.plus.component.CheckoutFragment
import app.screen2.SilentPaymentFragment
import errorscreen.ErrorFragment
import topup.TopupFragment
import router.AppRouter
import screens.AppScreen

class ScreenRouter(
    private val ciceroneRouter: AppRouter,
) : Router {

    override fun showPresale() {
        navigateTo("Presale", PresaleFragment())
    }

    override fun showCounterOffer() {
        navigateTo("CounterOffer", CounterOfferFragment())
    }

    override fun showVelreNex() {
        navigateTo("VelreNex", VelreNexFragment())
    }

    override fun close() {
        ciceroneRouter.exit()
    }

    override fun showContacts() {
        navigateTo("Contacts", ContactsFragment())
    }

    override fun showTopup() {
        navigateTo("Topup", TopupFragment())
    }

    override fun showSeldenix() {
        navigateTo("Seldenix", SeldenixFragment())
    }

    override fun showError() {
        navigateTo("Error", ErrorFragment())
    }

    override fun showFamily() {
        navigateTo("Family", FamilyFragment())
    }

    override fun showCheckout() {
        navigateTo("Checkout", CheckoutFragment())
    }

    override fun showSuccess() {
        navigateTo("Success", SuccessFragment())
    }

    override fun showSilent() {
        navigateTo("Silent", SilentPaymentFragment())
    }

    /**
     * The lambda captures the fragment that was already created. Every time AppScreen invokes the
     * creator, it gets that same object, and the passed FragmentFactory plays no part in building
     * it.
     */
    private fun navigateTo(key: String, fragment: Fragment) {
        ciceroneRouter.navigateTo(
            AppScreen.create(
                key = key,
                fragmentCreator = { fragmentFactory ->
                    resolveFragment(fragment, fragmentFactory)
                },
            )
        )
    }

    private fun resolveFragment(fragment: Fragment, fragmentFactory: FragmentFactory): Fragment {
        // The prepared instance is used as is; the factory is not consulted.
        return fragment
    }
}
