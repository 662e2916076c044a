/*
 * Builds the authorization screen's view: a frame holding one indeterminate progress spinner, 40
 * dp square and centred, shown while login runs.
 */
package app.auth.ui

import android.app.Activity
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.ui.util.intDpToPx
import app.view.ActivityLayoutBuilder
import app.view.BrickHost2
import javax.inject.Inject

class AuthLoadingLayout @Inject constructor(activity: Activity) : ActivityLayoutBuilder(activity) {

    override fun BrickHost2.layout() = FrameLayout(ctx).apply {
        addView(ProgressBar(ctx).apply {
            isIndeterminate = true
        }, FrameLayout.LayoutParams(intDpToPx(40), intDpToPx(40), Gravity.CENTER))
    }
}
