/*
 * Builds the sloth perform configuration from one injected binder. Each call returns a new
 * configuration whose binder list holds only the primary perform binder.
 */
package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.internal.sloth.performers.PrimarySlothPerformBinder
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration
import javax.inject.Inject

internal class SlothDependenciesFactory2 @Inject constructor(
    private val primarySlothPerformBinder: PrimarySlothPerformBinder
) {
    fun createDependencies(): SlothPerformConfiguration {
        return SlothPerformConfiguration(listOf(primarySlothPerformBinder))
    }
}
