/*
 * Abstract Int-taking callable whose subclasses supply invoke; applyTheme sets the theme resource
 * on the activity.
 */
package app.reader.progress

import android.app.Activity

abstract class ActivityThemer(
    protected val activity: Activity,
) : (Int) -> Unit {

    open fun applyTheme(themeResId: Int) {
        activity.setTheme(themeResId)
    }
}
