/*
 * Builds Custom Tabs view intents with a fixed toolbar color taken from the injected application
 * context.
 */
package app.browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.lanvivan.core.ui.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import uri.UriChecks

class CustomTabsIntentFactory @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * Builds a Custom Tabs intent for [url] with the dark toolbar color.
     */
    fun buildIntent(url: String): Intent {
        val customTabsIntent = CustomTabsIntent.Builder()
            .setToolbarColor(context.getColor(R.color.dark))
            .build()
        // The URL goes through UriChecks.withScheme before parsing. The data is set on the built
        // intent, and that same instance is returned, so the toolbar setting stays with it.
        customTabsIntent.intent.data = Uri.parse(UriChecks.withScheme(url))
        return customTabsIntent.intent
    }
}
