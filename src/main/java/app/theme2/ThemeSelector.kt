/*
 * Stores the chosen theme style in the "messenger" shared preferences by resource name, resolves
 * it back to an id on each read, and builds a themed context from it. Reading and writing must run
 * on the main thread.
 */
package app.theme2

import app.common.ThreadUtils
import android.content.Context
import android.content.SharedPreferences
import android.view.ContextThemeWrapper
import com.yandex.messaging.R
import com.yandex.messaging.sdk.MessagingConfiguration
import javax.inject.Inject

class ThemeSelector @Inject constructor(
    private val context: Context,
    private val messagingConfiguration: MessagingConfiguration
) {

    val darkThemeStyle: Int = R.style.Messaging_ThemeOverlay_Dark

    private val preferences: SharedPreferences
        get() = context.getSharedPreferences("messenger", Context.MODE_PRIVATE)

    val themeOverlays: List<Int>
        get() = messagingConfiguration.additionalThemeStylesProvider()

    val selectedThemeStyle: Int
        get() {
            ThreadUtils.requireMainThread()
            // If no name is stored, or the name no longer resolves in this package (getIdentifier
            // returns 0), the configured default overlay is used.
            val resourceName = preferences.getString("selected_theme_v2", null) ?: return messagingConfiguration.themeOverlayProvider()
            val resourceId = context.resources.getIdentifier(resourceName, "style", context.packageName)
            return if (resourceId == 0) messagingConfiguration.themeOverlayProvider() else resourceId
        }

    fun createThemedContext(): ContextThemeWrapper =
        ContextThemeWrapper(context, selectedThemeStyle).apply {
            themeOverlays.forEach {
                // With force set to false, each additional overlay fills in only attributes the
                // selected style has not already set.
                theme.applyStyle(it, false)
            }
        }

    fun selectTheme(themeRes: Int) {
        ThreadUtils.requireMainThread()

        val resourceName = context.resources.getResourceName(themeRes)

        // commit() writes synchronously, so a later read of selectedThemeStyle sees the new name.
        preferences.edit()
            .putString("selected_theme_v2", resourceName)
            .commit()

        context.setTheme(themeRes)
    }

    companion object
}
