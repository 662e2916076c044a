/*
 * Wraps the injected WebCardPerformerModule as the only entry of a SlothPerformConfiguration, and
 * createDependencies builds a new configuration on each call.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import com.yandex.passport.internal.sloth.performers.webcard.WebCardPerformerModule
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration
import javax.inject.Inject

internal class WebCardSlothPerformConfiguration @Inject constructor(private val webCardSlothPerformBinder: WebCardPerformerModule) {
    fun createDependencies() = SlothPerformConfiguration(
        listOf(
            webCardSlothPerformBinder
        )
    )
}
