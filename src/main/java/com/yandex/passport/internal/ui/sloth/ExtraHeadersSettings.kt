/*
 * Serves a fixed header map as the web view settings, empty unless a map is passed in.
 */
package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.sloth.ui.dependencies.SlothWebViewSettings

internal class ExtraHeadersSettings(private val headers: Map<String, String> = emptyMap()) :
    SlothWebViewSettings {

    override fun getSettings(): Map<String, String> = headers

}
