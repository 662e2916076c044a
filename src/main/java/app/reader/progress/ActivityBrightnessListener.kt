/*
 * Runs the base theme application, then restyles the activity window; invoking it does the same.
 */
package app.reader.progress

import android.app.Activity

class ActivityBrightnessListener(activity: Activity) : ActivityThemer(activity) {

    override fun applyTheme(data: Int) {
        super.applyTheme(data)
        activity.applyReaderWindowTheme()
    }

    override fun invoke(themeResId: Int) = applyTheme(themeResId)
}
