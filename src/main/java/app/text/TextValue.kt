package app.text

import android.content.Context
import androidx.annotation.StringRes

/**
 * A text that a view model hands to the screen before a context is at hand: resolved there with
 * [resolve]. Written from its callers (the invite link's share) with only what they use.
 */
sealed class TextValue {
    abstract fun resolve(context: Context): String

    /** A string resource, formatted with [args]. */
    class Resource(@StringRes val resId: Int, vararg val args: Any) : TextValue() {
        override fun resolve(context: Context): String = context.getString(resId, *args)
    }
}
