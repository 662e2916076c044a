/*
 * Function value that calls the activity's openContents, and ToolbarContent passes it to
 * PlayerScreen as onOpen.
 */
package com.lanvivan.app.audio2.ui

private class OpenContentsRef(private val activity: Player2Activity) : () -> Unit {
    private fun openContents2() = activity.`openContents`()

    override fun invoke() {
        openContents2()
    }
}
