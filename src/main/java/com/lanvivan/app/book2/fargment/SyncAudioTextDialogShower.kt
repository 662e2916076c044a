/*
 * Shows the book screen feature-info dialog each time the sync audio text state emits true.
 * Confirming resets that state to false, and being shown records the sync-audio-text shown event.
 */
package com.lanvivan.app.book2.fargment

import com.lanvivan.core.ui.dialogs.feature.FeatureInfo
import com.lanvivan.core.ui.dialogs.feature.showFeatureInfoDialog
import kotlinx.coroutines.flow.FlowCollector

internal class SyncAudioTextDialogShower(private val bookFragment: BookFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The bound reference below captures the analytics object fetched at the moment emit runs.
        if (value) {
            showFeatureInfoDialog(
                bookFragment.requireActivity(),
                FeatureInfo.BrisaRenBookScreenInfo.instance,
                onDialogConfirm = {
                    bookFragment.viewModel.syncAudioTextDialogState().value = false
                },
                isDialogShown = bookFragment.getTitleAnalytics()::trackSyncAudioTextDialogIsShown
            )

        }
    }
}
