/*
 * Builds a main screen whose inflated layout holds two Compose areas, a navigation bar and a
 * connection-status overlay. Each area is wrapped in CreationScreen, which gets suspend lambdas
 * that await the deferred profile and activity components, and its content is only composed inside
 * onCreationCompleted. The navigation-bar path also stores the view model in presenter and builds
 * a navigator that puts tab content into the layout's tabs_content_slot container.
 */
package com.yandex.messaging.ui.main.telemessenger

import app.navigation3.BaseMessengerFragment
import di.ActivityComponentDeferred
import inject.CreationScreen
import inject.InjectScope
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.navigation8.CallListNavigator
import com.yandex.messaging.R
import com.yandex.messaging.profile.ProfileComponent
import ui.common.MessengerTheme

/**
 * Both deferred parameters share one type, but profileComponentAsync must resolve to a
 * ProfileComponent, because both fetch methods cast its result.
 */
internal class TeleMessengerMainFragment(
    activity: Activity,
    activityComponentAsync: ActivityComponentDeferred,
    private val profileComponentAsync: ActivityComponentDeferred
) : BaseMessengerFragment(activity, activityComponentAsync) {

    /**
     * Stays null until the navigation bar's onCreationCompleted runs, so calls made before then
     * have no view model to reach.
     */
    private var presenter: TeleMessengerMainViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.msg_b_telemessenger_main_fragment, container, false).apply {
            // The two setup calls are independent; each looks up its own ComposeView in the
            // freshly inflated root.
            setupNavigationBar(this)
            setupConnectionStatusOverlay(this)
        }

    // Switches to the tab carried by the bundle; returns false when there is no bundle.
    override fun onBackPressed(savedInstanceState: Bundle?): Boolean {
        val bundle = savedInstanceState ?: return false
        // When presenter is still null the tab change is skipped silently, yet true is still
        // returned.
        presenter?.setSelectedTab(OutMessageCompanion(bundle).selectedTab())
        return true
    }

    private fun setupNavigationBar(rootView: View) {
        rootView.findViewById<ComposeView>(R.id.navigation_bar).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.d_2)
            setContent {
                // Besides composing the bar, completion assigns presenter, which is the only place
                // that field is set.
                CreationScreen(
                    profileComponentAsync = { fetchNavigationViewModelFactory() },
                    appComponentAsync = { activityComponentAsync.await() },
                    onCreationCompleted = {
                        presenter = viewModels<TeleMessengerMainViewModel> { viewModelFactory }.value
                        MessengerTheme {
                            TeleMessengerNavBarContent(fragmentHost = buildFragmentHost(this@CreationScreen, rootView))
                        }
                    }
                )
            }
        }
    }

    private fun setupConnectionStatusOverlay(rootView: View) {
        rootView.findViewById<ComposeView>(R.id.connection_status_overlay).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.d_2)
            setContent {
                // This overlay uses the main component's factory, while the bar uses the
                // navigation component's factory built with navArgs.
                CreationScreen(
                    profileComponentAsync = { fetchViewModelFactory() },
                    appComponentAsync = { activityComponentAsync.await() },
                    onCreationCompleted = {
                        ConnectionStatusOverlay()
                    }
                )
            }
        }
    }

    private fun buildFragmentHost(scope: InjectScope, rootView: View): CallListNavigator {
        // tabsContentSlot gets a lambda, so the container lookup runs only when the navigation
        // component invokes it.
        val navigationComponent = scope.screenComponent().navigationScope()
            .fragment(this@TeleMessengerMainFragment)
            .tabsContentSlot { findTabsContentSlot(rootView) }
            .build()

        return navigationComponent.navigator()
    }

    private fun findTabsContentSlot(rootView: View): FragmentContainerView =
        rootView.findViewById(R.id.tabs_content_slot)

    /**
     * The as-cast throws ClassCastException if the awaited component is not a ProfileComponent.
     */
    private suspend fun fetchViewModelFactory(): ViewModelProvider.Factory =
        (profileComponentAsync.await() as ProfileComponent)
            .mainComponentBuilder()
            .create()
            .viewModelFactory

    /**
     * navArgs is cast too, and throws if it is not an OutMessageCompanion.
     */
    private suspend fun fetchNavigationViewModelFactory(): ViewModelProvider.Factory =
        (profileComponentAsync.await() as ProfileComponent)
            .navigationComponent()
            .withArgs(navArgs as OutMessageCompanion)
            .viewModelFactory
}
