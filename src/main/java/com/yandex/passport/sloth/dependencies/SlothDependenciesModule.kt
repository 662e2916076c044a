/*
 * Hands the objects given to its constructor to a Dagger graph, with one @Provides method per
 * constructor argument. Each method returns its stored argument unchanged, so every consumer
 * receives whatever the caller built once at construction; the module creates and configures
 * nothing itself.
 */
package com.yandex.passport.sloth.dependencies

import android.content.Context
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.ui.lang.UiLanguage
import dagger.Provides

/**
 * All twelve collaborators must exist before this module is built. Each binding's type is the
 * property type inferred for its provider, so two arguments of the same type would give Dagger two
 * bindings for one key.
 */
class SlothDependenciesModule(
    private val applicationContext: Context,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val authDelegate: ValueFetcher,
    private val urlProvider: BackendApi,
    private val baseUrlProvider: EnvironmentUrlProvider,
    private val urlChecker: FlagsProvider,
    private val flags: SlothFlags,
    private val reportDelegate: MetricaReporter,
    private val uiLanguageProvider: UiLanguage,
    private val webParamsProvider: SuspendProvider,
    private val authCookieProvider: TokenFetcher,
    private val connectionTypeProvider: SuspendLoader
) {
    @Provides
    fun provideContext() = applicationContext

    @Provides
    fun provideCoroutineDispatchers() = coroutineDispatchers

    @Provides
    fun provideAuthDelegate() = authDelegate

    @Provides
    fun provideUrlProvider() = urlProvider

    @Provides
    fun provideBaseUrlProvider() = baseUrlProvider

    @Provides
    fun provideUrlChecker() = urlChecker

    @Provides
    fun provideFlags() = flags

    @Provides
    fun provideReportDelegate() = reportDelegate

    @Provides
    fun provideUiLanguageProvider() = uiLanguageProvider

    @Provides
    fun provideWebParamsProvider() = webParamsProvider

    @Provides
    fun provideAuthCookieProvider() = authCookieProvider

    @Provides
    fun provideConnectionTypeProvider() = connectionTypeProvider
}
