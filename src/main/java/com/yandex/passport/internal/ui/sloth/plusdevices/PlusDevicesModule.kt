/*
 * Dagger module for the plus-devices screen that supplies AppTheme from
 * ManagingPlusDevicesProperties and SlothPerformConfiguration from SlothDependenciesFactory2.
 */
package com.yandex.passport.internal.ui.sloth.plusdevices

import com.yandex.passport.common.ui.AppTheme
import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory2
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration
import dagger.Module
import dagger.Provides

@Module
internal class PlusDevicesModule {

    @Provides
    fun provideAppTheme(properties: ManagingPlusDevicesProperties): AppTheme = properties.theme

    /**
     * Unscoped, so Dagger calls createDependencies on every request for the configuration.
     */
    @Provides
    fun provideSlothDependencies(standalonePerformConfiguration: SlothDependenciesFactory2): SlothPerformConfiguration =
        standalonePerformConfiguration.createDependencies()
}
