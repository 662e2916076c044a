/*
 * Treats the first entry of a configuration's locale list as its primary locale.
 */
package app.support

import android.content.res.Configuration
import java.util.Locale

val Configuration.primaryLocale: Locale
    get() {
        return locales[0]
    }
