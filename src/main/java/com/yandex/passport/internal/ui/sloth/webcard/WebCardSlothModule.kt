/*
 * Supplies the dependency graph with a perform configuration built by
 * WebCardSlothPerformConfiguration, plus the default progress properties for the web card screen.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import com.yandex.passport.common.ui.progress.ProgressProperties
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration
import dagger.Provides

internal class WebCardSlothModule {
    @Provides
    fun provideDependencies(slothWebCardPerformConfiguration: WebCardSlothPerformConfiguration): SlothPerformConfiguration {
        return slothWebCardPerformConfiguration.createDependencies()
    }

    @Provides
    fun provideProgress(): ProgressProperties = ProgressProperties.Default
}
