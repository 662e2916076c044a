/*
 * Shows the answer feature-info dialog whenever true arrives from the answer dialog state.
 * Confirming writes false back to that state and records a confirmation event, while the dialog's
 * shown callback records a text-clicked event.
 */
package com.lanvivan.app.book2.fargment

import com.lanvivan.core.ui.dialogs.feature.FeatureInfo
import com.lanvivan.core.ui.dialogs.feature.showFeatureInfoDialog
import kotlinx.coroutines.flow.FlowCollector

internal class AnswerDialogShower(private val bookFragment: BookFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A false value, such as the reset written on confirm, shows nothing.
        if (value) {
            showFeatureInfoDialog(
                bookFragment.requireActivity(),
                FeatureInfo.AnswerDialogInfo.instance,
                onDialogConfirm = {
                    bookFragment.viewModel.answerDialogState().value = false
                    bookFragment.getTitleAnalytics().trackAnswerDialogConfirmed()
                },
                isDialogShown = {
                    bookFragment.getTitleAnalytics().trackAnswerDialogTextClicked()
                } )
        }
    }
}
