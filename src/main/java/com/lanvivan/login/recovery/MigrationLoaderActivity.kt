/*
 * Shows the migration loader screen and closes it once the core migration is done. On creation it
 * wires the support button to navigation, asks the view model to start polling, then collects the
 * view model's events while the screen is started. A completion event logs an analytics navigation
 * to the library screen and finishes the activity.
 */
package com.lanvivan.login.recovery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import binding.MigrationLoaderBinding
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.presentation.viewmodel.factoryViewModels
import dagger.hilt.android.AndroidEntryPoint
import destinations.Destinations
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint
class MigrationLoaderActivity : MigrationLoaderHiltBase() {

    /**
     * Both helpers build the same plain intent with no extras, so callers can either launch
     * directly or pass the intent on.
     */
    companion object Launcher {
        fun startMigrationLoader(context: Context) =
            context.startActivity(getOpenIntent(context))

        fun getOpenIntent(context: Context) =
            Intent(context, MigrationLoaderActivity::class.java)
    }

    @Inject lateinit var analytics: EvgenAnalytics
    @Inject lateinit var migrationLoaderViewModelProvider: Provider<MigrationLoaderViewModel>
    @Inject lateinit var destinations: Destinations

    private val binding by viewBindingDelegate(MigrationLoaderBinding::inflate)

    /**
     * The injected provider supplies the view model through the factory, which creates it on first
     * access.
     */
    private val viewModel: MigrationLoaderViewModel by factoryViewModels {
        migrationLoaderViewModelProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.buttonSupport.setOnClickListener {
            router.navigateTo(destinations.supportScreen())
        }
        viewModel.startMonitoring()
        // Collection pauses while the activity is not started. The events flow replays its last
        // value, so a completion emitted while stopped is still handled once the screen is started
        // again.
        lifecycleScope.launchWhenStarted { collectMigrationState() }
    }

    private suspend fun collectMigrationState() {
        viewModel.events.collect {
            when (it) {
                // The sealed state has a single case, so this branch is the only one.
                MigrationLoaderViewModel.MigrationState.CoreMigrationCompleted -> {
                    analytics.logOnboardingChatNavigated(EvgenAnalytics.OnboardingChatNavigatedTo.LibraryScreen)
                    finish()
                }
            }
        }
    }
}
