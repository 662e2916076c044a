/*
 * Holds a mini app's settings, deriving theme as "dark" when darkTheme is true and "light"
 * otherwise.
 */
package miniapp

import androidx.annotation.LayoutRes

data class MiniAppConfiguration(
    val chatUniqueId: String,
    val language: String,
    @LayoutRes val layoutRes: Int,
    val unsafeMode: Boolean,
    val darkTheme: Boolean,
) {
    val theme = if (darkTheme) "dark" else "light"
}
