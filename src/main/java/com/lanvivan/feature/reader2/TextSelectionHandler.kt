/*
 * Selection callback that notifies the view model's interaction handler; the selected text itself
 * is not passed on.
 */
package com.lanvivan.feature.reader2

internal class TextSelectionHandler(private val activity: BookReader2Activity) : (String) -> Unit {
    override fun invoke(text: String) {
        activity.viewModel.interactionHandler().onTextSelected()
    }
}
