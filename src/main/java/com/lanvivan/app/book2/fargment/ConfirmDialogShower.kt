/*
 * Shows the confirm feature-info dialog for each true value of the confirm dialog state. The
 * confirm callback receives a Boolean, and the state is reset to false whatever that Boolean is.
 */
package com.lanvivan.app.book2.fargment

import com.lanvivan.core.ui.dialogs.feature.FeatureInfo
import com.lanvivan.core.ui.dialogs.feature.showFeatureInfoDialog
import kotlinx.coroutines.flow.FlowCollector

internal class ConfirmDialogShower(private val bookFragment: BookFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A false value, including the reset written in the confirm callback, shows nothing.
        if (value) {
            showFeatureInfoDialog(
                bookFragment.requireActivity(),
                FeatureInfo.ConfirmDialogInfo.instance,
                onDialogConfirm = {
                    if (it) {
                        // Only a true choice is tracked and passed on, and the tracking happens
                        // before the view model handles the confirmation.
                        bookFragment.getTitleAnalytics().trackConfirmDialogConfirmed()
                        bookFragment.viewModel.onConfirmDialogConfirmed()
                    }
                    bookFragment.viewModel.confirmDialogState().value = false
                },
                isDialogShown = {
                    bookFragment.getTitleAnalytics().trackConfirmDialogTextClicked()
                }
            )
        }
    }
}
