/*
 * Shows a progress screen while StorageMigrationViewModel runs a storage migration. It draws each
 * view state's percent on the progress indicator and reacts to the view model's one-off events:
 * Finish closes the screen, and Restart relaunches the app through LaunchActivity.
 */
package com.lanvivan.app.storagemigration

import android.os.Bundle
import androidx.activity.viewModels
import com.lanvivan.app.LaunchActivity
import com.lanvivan.databinding.ActivityStorageMigrationBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StorageMigrationActivity : StorageMigrationActivityBase() {

    private val binding by viewBindingDelegate(ActivityStorageMigrationBinding::inflate)

    override val viewModel by viewModels<StorageMigrationViewModel>()

    override fun renderViewState(viewState: StorageMigrationViewModel.ViewState) {
        binding.progressIndicator.setProgress(viewState.percent)
    }

    override fun handleEvent(event: StorageMigrationViewModel.ViewEvent) {
        when (event) {
            StorageMigrationViewModel.ViewEvent.Finish -> finish()
            // The restart intent is started before finish() so the app comes back through
            // LaunchActivity instead of simply closing.
            StorageMigrationViewModel.ViewEvent.Restart -> {
                startActivity(LaunchActivity.createRestartIntent(this))
                finish()
            }
        }
    }

    /**
     * Back presses are swallowed, so this screen closes only through a Finish or Restart event.
     */
    override fun onBackPressed() {
        // do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        // The safe call makes this a no-op when no thread has been set.
        migrationThread?.interrupt()
        super.onDestroy()
    }

    private var migrationThread: Thread? = null
}
