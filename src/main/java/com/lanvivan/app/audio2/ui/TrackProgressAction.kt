/*
 * Function value that calls the activity's trackProgress each time it is invoked.
 */
package com.lanvivan.app.audio2.ui

private class TrackProgressAction(private val activity: Player2Activity) : () -> Unit {
    private fun trackProgress2() = activity.`trackProgress`()

    override fun invoke() {
        trackProgress2()
    }
}
