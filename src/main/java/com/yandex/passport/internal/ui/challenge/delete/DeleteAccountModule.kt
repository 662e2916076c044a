/*
 * Dagger module for the account-deletion flow that exposes the uid, progress properties and theme
 * from one DeleteAccountProperties binding, and supplies the Sloth perform configuration built by
 * SlothDependenciesFactory2.
 */
package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.ui.AppTheme
import com.yandex.passport.common.ui.progress.ProgressProperties
import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory2
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration
import dagger.Module
import dagger.Provides

@Module
internal class DeleteAccountModule {

    /**
     * With no scope annotation, createDependencies runs again each time a
     * SlothPerformConfiguration is injected.
     */
    @Provides
    fun provideSlothDependencies(
        standalonePerformConfiguration: SlothDependenciesFactory2,
    ): SlothPerformConfiguration = standalonePerformConfiguration.createDependencies()

    @Provides
    fun provideProgressProperties(
        properties: DeleteAccountProperties,
    ): ProgressProperties = properties.progressProperties

    @Provides
    fun provideTheme(
        properties: DeleteAccountProperties,
    ): AppTheme = properties.theme

    @Provides
    fun provideUid(
        properties: DeleteAccountProperties,
    ): Uid = properties.uid
}
