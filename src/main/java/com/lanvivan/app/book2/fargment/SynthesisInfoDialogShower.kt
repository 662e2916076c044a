/*
 * On each true synthesis-info state value, shows the same second-dialog info that
 * SecondDialogShower uses, choosing the plus variant for plus users. Confirming clears the state
 * and sets the synthesisInfoShown preference whatever the choice is. Only a true choice goes on to
 * start synthesis.
 */
package com.lanvivan.app.book2.fargment

import app.book.model.Book2
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.ui.dialogs.feature.FeatureInfo
import com.lanvivan.core.ui.dialogs.feature.showFeatureInfoDialog
import kotlinx.coroutines.flow.FlowCollector

internal class SynthesisInfoDialogShower(private val bookFragment: BookFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            showFeatureInfoDialog(
                bookFragment.requireActivity(),
                if (bookFragment.viewModel.isPlusUser()) FeatureInfo.SecondDialogPlusInfo.instance else FeatureInfo.SecondDialogInfo.instance,
                onDialogConfirm = { shouldStartSynthesis ->
                    bookFragment.viewModel.synthesisInfoDialogState().value = false
                    Preferences.synthesisInfoShown = true
                    if (shouldStartSynthesis) {
                        // The as? cast passes null to startSynthesis when the current book state
                        // is not a Book2.
                        bookFragment.startSynthesis(bookFragment.viewModel.bookState().value as? Book2)
                    }
                },
                isDialogShown = bookFragment.getTitleAnalytics()::trackSyncAudioTextDialogIsShown
            )

        }
    }
}
