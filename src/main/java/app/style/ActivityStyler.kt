/*
 * Sets a theme through the parent holder, then reapplies the activity's reader window colors;
 * invoke does likewise.
 */
package app.style

import android.app.Activity
import app.gesture2.applyReaderWindowColors

class ActivityStyler(activity: Activity) : ActivityThemeHolder(activity) {
    override fun setTheme(themeResId: Int) {
        super.setTheme(themeResId)
        activity.applyReaderWindowColors()
    }

    override fun invoke(themeResId: Int) = setTheme(themeResId)
}
