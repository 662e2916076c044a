/*
 * No-argument function value that calls the activity's openMenu and serves as ToolbarContent's
 * menu callback.
 */
package com.lanvivan.app.audio2.ui

private class OpenMenuRef(private val activity: Player2Activity) : () -> Unit {
    private fun openMenu2() = activity.`openMenu`()

    override fun invoke() {
        openMenu2()
    }
}
