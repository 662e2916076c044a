/*
 * Applies a style to the activity's window through withStyle and returns that call's result.
 */
package app.style

import android.app.Activity

internal class WindowStyleApplier(private val activity: Activity) : (Style) -> Any? {

	override fun invoke(style: Style): Any? {
		return activity.window.withStyle(style)
	}
}
