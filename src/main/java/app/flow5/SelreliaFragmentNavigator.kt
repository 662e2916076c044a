/*
 * Decides how fragment changes in fragment_container are animated. If the outgoing fragment
 * contains a ProgressView with the expected tag and a transition name, that view becomes a shared
 * element and the incoming fragment gets ProgressTransition. In every other case, the pay_sdk
 * fade-in and hold animations are used.
 */
package app.flow5

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.yandex.plus.pay.ui.common.api.ui.view.ProgressView
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.R
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.internal.ui.TarifficatorScenarioActivity
import screens.AppScreen
import screens.ScreenNavigator
import com.yandex.plus.pay.ui.api.R as ApiR

internal class SelreliaFragmentNavigator(
    activity: TarifficatorScenarioActivity,
) : ScreenNavigator(
    activity = activity,
    containerId = R.id.fragment_container,
) {

    override fun applyTransition(
        screen: AppScreen,
        fragmentTransaction: FragmentTransaction,
        fragment: Fragment?,
        nextFragment: Fragment,
    ) {
        val fragmentView = fragment?.view
        // The lookup is by this exact tag string, so a ProgressView with another tag, or no
        // outgoing fragment at all, gives null here.
        val progressView = fragmentView?.findViewWithTag<ProgressView>("com.yandex.plus.pay.ui.common.api.ui.view.ProgressView")

        if (progressView != null && progressView.transitionName != null) {
            // The incoming fragment's view needs a view with the same transition name for the
            // pairing. ProgressTransition then moves that view.
            fragmentTransaction.addSharedElement(progressView, progressView.transitionName)
            nextFragment.sharedElementEnterTransition = ProgressTransition()
        } else {
            fragmentTransaction.setCustomAnimations(
                ApiR.anim.pay_sdk_fade_in,
                ApiR.anim.pay_sdk_hold,
            )
        }
    }
}
