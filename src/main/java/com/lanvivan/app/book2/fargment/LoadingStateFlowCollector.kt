/*
 * Reacts to loading-flag values: each true opens the feature info dialog with a callback that
 * clears the flag, and false does nothing.
 */
package com.lanvivan.app.book2.fargment

import com.lanvivan.core.ui.dialogs.feature.showFeatureInfoDialog
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateFlowCollector(private val fragment: BookFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            // requireActivity throws IllegalStateException if the fragment is detached when true
            // arrives.
            showFeatureInfoDialog(fragment.requireActivity(), callback = ResetLoadingFlagCallback(fragment))
        }
    }

}
