/*
 * Shows the second feature-info dialog on each true state value and picks the plus variant when
 * the view model reports a plus user. Confirming resets the second dialog state to false, and the
 * shown callback records the sync-audio-text shown event.
 */
package com.lanvivan.app.book2.fargment

import com.lanvivan.core.ui.dialogs.feature.FeatureInfo
import com.lanvivan.core.ui.dialogs.feature.showFeatureInfoDialog
import kotlinx.coroutines.flow.FlowCollector

internal class SecondDialogShower(private val bookFragment: BookFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The plus check runs at each emission, so a change in status applies from the next true
        // value.
        if (value) {
            showFeatureInfoDialog(
                bookFragment.requireActivity(),
                if (bookFragment.viewModel.isPlusUser()) FeatureInfo.SecondDialogPlusInfo.instance else FeatureInfo.SecondDialogInfo.instance,
                onDialogConfirm = {
                    bookFragment.viewModel.secondDialogState().value = false
                },
                isDialogShown = bookFragment.getTitleAnalytics()::trackSyncAudioTextDialogIsShown
            )

        }
    }
}
