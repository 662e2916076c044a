/*
 * Dagger module that binds common helper interfaces to their implementations as singletons, and
 * supplies the resource wrapper, a named version string and the white-label flag. Each interface
 * provider returns the injected object unchanged, so each implementation's own constructor decides
 * its dependencies.
 */
package com.yandex.passport.internal.di.module

import android.content.Context
import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.common.resources.ResourceProvider2
import com.yandex.passport.common.ui.lang.UiLanguage
import com.yandex.passport.internal.common.AppInfoProvider
import com.yandex.passport.internal.common.CommonQuery
import com.yandex.passport.internal.common.NetworkInfoProvider
import com.yandex.passport.internal.common.ProgressStateHolder
import com.yandex.passport.internal.common.ProgressStateStore
import com.yandex.passport.internal.common.SuspendActionRunner
import com.yandex.passport.internal.common.VersionInfo
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.ui.lang.LanguageSource
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
internal class CommonModule {

    @Provides
    @Singleton
    fun provideCommonAccessor(
        impl: ProgressStateStore,
    ): ProgressStateHolder = impl

    @Provides
    @Singleton
    fun provideCommonAccessor2(
        impl: AppInfoProvider,
    ): AppInfo2 = impl

    @Provides
    @Singleton
    fun provideCommonFacade(
        impl: NetworkInfoProvider,
    ): VersionInfo = impl

    @Provides
    @Singleton
    fun provideCommonHelper(
        impl: CommonQuery,
    ): SuspendActionRunner = impl

    @Provides
    @Singleton
    fun provideUiLanguageProvider(
        impl: LanguageSource,
    ): UiLanguage = impl

    @Provides
    @Named("amVersion")
    fun provideAmVersion(): String = "7.50.9"

    @Provides
    @Singleton
    fun provideResourcesWrapper(context: Context): ResourceProvider2 {
        return ResourceProvider2(context.resources)
    }

    /**
     * Binds an unqualified Boolean, so any plain Boolean injected in this component gets
     * isWhiteLabel, read again on each injection.
     */
    @Provides
    fun provideIsWhiteLabel(properties: PassportPropertiesImpl): Boolean {
        return properties.isWhiteLabel
    }
}
