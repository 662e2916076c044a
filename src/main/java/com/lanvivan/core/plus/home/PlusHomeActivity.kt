/*
 * Hosts the Plus home SDK view in this activity and opens a panel for the URL passed in the
 * intent. onCreate builds the SDK component from the injected factory and adds the home container
 * view to the layout. It then collects the container's events, which either finish the activity or
 * dismiss the panel. The panel opens only after the content layout has been laid out.
 */
package com.lanvivan.core.plus.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import home.ui.binding.ActivityPlusHomeBinding
import component.HomeSdkComponent
import component.PlusHomeSdk
import dagger.hilt.android.AndroidEntryPoint
import homeevent.HomeEvent
import app.plus.PlusHomeNavigator
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import util.dismissPanel
import homebundle.PlusHomeBundle

@AndroidEntryPoint
class PlusHomeActivity : PlusHomeBaseActivity() {

    companion object Launcher {

        fun createIntent(context: Context, url: String?) =
            Intent(context, PlusHomeActivity::class.java).putExtra("url", url)
    }

    private val binding by viewBindingDelegate(ActivityPlusHomeBinding::inflate)

    @Inject
    lateinit var plusHomeSdkComponentFactory: PlusHomeSdkComponentFactory

    private lateinit var plusSdkComponent: HomeSdkComponent

    private lateinit var homeView: PlusHomeNavigator

    /**
     * collectLatest cancels the handling of a previous event when a new one arrives, and all three
     * open events get the same dismissPanel response.
     */
    private suspend fun observeHomeEvents() {
        homeView.stateFlow.collectLatest { homeEvent ->
            when (homeEvent) {
                HomeEvent.Close -> {
                    finish()
                }
                HomeEvent.OpenHome -> {
                    dismissPanel()
                }
                HomeEvent.OpenHomeWithDisabledSwipes -> {
                    dismissPanel()
                }
                is HomeEvent.OpenPanel -> {
                    dismissPanel()
                }
            }
        }
    }


    private var fullscreen: Boolean = false

    override fun isMiniPanelEnabled(): Boolean {
        return fullscreen
    }


    /**
     * Deeplink URLs open through showWithDeeplink, while other URLs open the default home view
     * without passing the URL.
     */
    private fun showPanelForUrl(url: String) {
        when {
            PlusHomeSdk.isDeeplink(url) -> homeView.showWithDeeplink(
                url,
                "panel",
                null,
                null
            )
            else -> homeView.showPlusHome("panel", null, null, null)
        }
    }

    private fun setupHomeView() {
        homeView = plusSdkComponent.builder().createHomeContainer(
            activity = this,
            homeState = {
                onRetry(PlusHomeBundle())
            }
        )

        binding.contentLayout.addView(homeView.view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty string, so url is never null.
        val url = intent.getStringExtra("url").orEmpty()

        // Order matters: setupHomeView reads plusSdkComponent and observeHomeEvents reads
        // homeView, so both lateinit fields must be set first.
        plusSdkComponent = plusHomeSdkComponentFactory.createComponent(this)

        setupHomeView()

        lifecycleScope.launchWhenCreated {
            observeHomeEvents()
        }

        val layout: View = binding.contentLayout
        // The panel opens right away only if the layout is already done, and otherwise after the
        // next layout pass.
        if (layout.isLaidOut && !layout.isLayoutRequested) {
            showPanelForUrl(url)
        } else {
            layout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself first keeps the panel from being shown again on later layout
                    // changes.
                    layout.removeOnLayoutChangeListener(this)
                    showPanelForUrl(url)
                }
            })
        }
    }

}
