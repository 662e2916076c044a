/*
 * Adapts a lambda into an OnBackPressedCallback and invokes it on each handled back press.
 */
package app.ui.scroll

import androidx.activity.OnBackPressedCallback

class BackPressCallback(
    isEnabled: Boolean,
    private val onBackPressed: () -> Unit,
) : OnBackPressedCallback(isEnabled) {

    override fun handleOnBackPressed() = onBackPressed()
}
