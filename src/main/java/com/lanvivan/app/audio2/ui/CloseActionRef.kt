/*
 * Turns the activity's closeActivityOrAskFollowSeries into a no-argument function value, which
 * ToolbarContent uses as its close callback.
 */
package com.lanvivan.app.audio2.ui

private class CloseActionRef(private val activity: Player2Activity) : () -> Unit {
    private fun closeActivityOrAskFollowSeries2() = activity.`closeActivityOrAskFollowSeries`()

    override fun invoke() {
        closeActivityOrAskFollowSeries2()
    }
}
