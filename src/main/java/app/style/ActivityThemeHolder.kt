/*
 * Forwards theme resource ids to the wrapped activity's setTheme; subclasses supply invoke.
 */
package app.style

import android.app.Activity

abstract class ActivityThemeHolder(protected val activity: Activity) : (Int) -> Unit {

    open fun setTheme(themeResId: Int) {
        activity.setTheme(themeResId)
    }

}
