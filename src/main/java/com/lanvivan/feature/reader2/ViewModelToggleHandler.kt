/*
 * Passes a Boolean to the view model's toggle state through setEnabled.
 */
package com.lanvivan.feature.reader2

internal class ViewModelToggleHandler(private val activity: BookReader2Activity) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        activity.viewModel.toggleState().setEnabled(enabled)
    }
}
