/*
 * Hosts the experiments screen in Compose and wires it straight to ExperimentsManager: the list is
 * collected from the manager's flow, and the screen's override and reset actions call the
 * manager's methods directly, so the screen redraws whenever the manager emits. Until the first
 * emission the screen gets an empty list.
 */
package com.lanvivan.utils.test.experiments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.lanvivan.core.domain.experiments.ExperimentsManager
import com.lanvivan.core.ui.compose.theme.ComposeTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The developer screen of the experiments: each flag with its value and source; a value can be
 * overridden or its override reset.
 */
@AndroidEntryPoint
class ExperimentsActivity : Hilt_ExperimentsActivity() {

    @Inject
    lateinit var experimentsManager: ExperimentsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ComposeTheme {
                // Collection is tied to composition, so it stops when the content leaves it.
                val experiments by experimentsManager.observeExperiments().collectAsState(initial = emptyList())
                ExperimentsScreen(
                    experiments = experiments,
                    overrideExperiment = experimentsManager::setOverride,
                    resetExperiment = experimentsManager::removeOverride,
                    onBackPressed = ::finish,
                )
            }
        }
    }

    companion object {
        fun start(context: Context) {
            // A plain intent with no flags; started from a context that is not an activity it
            // would need FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(Intent(context, ExperimentsActivity::class.java))
        }
    }
}
