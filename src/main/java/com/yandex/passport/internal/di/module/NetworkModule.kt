/*
 * Builds the app's network layer with Dagger. One OkHttpClient with 30-second timeouts is shared
 * by the avatar loader, every backend client and CommonNetworkApi. For each of five environments
 * the module makes one BackendClient and one AuthClient and puts them into int-keyed maps.
 * provideNetworkClients turns those keys back into Environment values and builds a
 * ClientEnvironmentConfig from them. The remaining methods bind implementations to interfaces, and
 * the credential manager and WebAuthn client are picked by whether Google services are present.
 */
package com.yandex.passport.internal.di.module

import android.content.Context
import com.yandex.passport.common.CommonConfig
import com.yandex.passport.common.analytics.AnalyticsParams
import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.CommonNetworkApi
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.ui.lang.UiLanguage
import com.yandex.passport.common.util.ConnectivityUtils
import com.yandex.passport.data.network.core.AuthApi
import com.yandex.passport.data.network.core.EntryListSource
import com.yandex.passport.data.network.core.MessageLogger
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.UrlBuilder
import com.yandex.passport.internal.LocaleInfo
import com.yandex.passport.internal.analytics.AnalyticsErrorReporter
import com.yandex.passport.internal.analytics.AnalyticsReporter
import com.yandex.passport.internal.analytics.AnalyticsTracker
import com.yandex.passport.internal.common.Clock
import com.yandex.passport.internal.config.ClientConfig
import com.yandex.passport.internal.credentials.ClientCredentialsRepository
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.network.FrontendUrls
import com.yandex.passport.internal.network.NetworkConfig
import com.yandex.passport.internal.network.NetworkRequestConfig
import com.yandex.passport.internal.network.ReportingClient
import com.yandex.passport.internal.network.ResponseParser
import com.yandex.passport.internal.network.TombstoneRepository
import com.yandex.passport.internal.network.client.AuthClient
import com.yandex.passport.internal.network.client.BackendClient
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig
import com.yandex.passport.internal.network.requester.AvatarImageLoader
import com.yandex.passport.internal.network.requester.PassportApiRequester
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.report.CommonParamsProvider
import com.yandex.passport.internal.report.reporters.AccountEventReporter
import com.yandex.passport.internal.report.reporters.AuthReporter
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface
import com.yandex.passport.internal.sloth.credentialmanager.GoogleCredentialManagerImpl
import com.yandex.passport.internal.sloth.credentialmanager.StubCredentialManager
import com.yandex.passport.internal.sloth.webauthn.StubWebAuthnClient
import com.yandex.passport.internal.sloth.webauthn.WebAuthnClient
import com.yandex.passport.internal.sloth.webauthn.WebAuthnClientImpl
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import io.appmetrica.analytics.IReporterYandex
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * The class and several of its binding methods are open, so a subclass can override those
 * bindings; the non-open provider methods cannot be overridden.
 */
@Module
internal open class NetworkModule {

    /**
     * Uses the shared singleton OkHttpClient, so avatar loading has the same 30-second timeouts
     * and builder settings as API calls.
     */
    @Provides
    @Singleton
    fun provideRequester(okHttpClient: OkHttpClient): AvatarImageLoader {
        return AvatarImageLoader(okHttpClient)
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(properties: PassportPropertiesImpl): OkHttpClient {
        // Starts from the builder that properties supplies, so its other settings carry into the
        // client. The connect, read and write timeouts are each set to 30 seconds here, replacing
        // any value already on that builder.
        return properties.okHttpClientBuilder
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .build()
    }

    @Provides
    @Singleton
    fun provideNetworkClients(
        backendClients: Map<Int, @JvmSuppressWildcards BackendClient>,
        frontendClientMap: Map<Int, @JvmSuppressWildcards AuthClient>
    ): ClientEnvironmentConfig {
        val builder = ClientEnvironmentConfig.Builder()
        // Each int key goes through Environment.from, so a provider's @IntKey must be the number
        // that maps to the environment it builds for. For example, key 3 sits on the TESTING
        // providers; a wrong key would file that client under a different environment.
        backendClients.forEach { (key, value) -> builder.putConfig(Environment.from(key), value) }
        // Frontend clients are registered through putFrontend, separate from the backend entries,
        // even though both use the same key numbers.
        frontendClientMap.forEach { (key, value) -> builder.putFrontend(Environment.from(key), value) }
        return builder.build()
    }

    /**
     * Key 1 holds the PRODUCTION backend client, and the production AuthClient provider below uses
     * the same key.
     */
    @IntoMap
    @IntKey(1)
    @Provides
    @Singleton
    fun provideProductionBackendClient(
        okHttpClient: OkHttpClient,
        baseUrlDispatcher: FrontendUrls,
        backendParser: ResponseParser,
        backendReporter: AnalyticsTracker,
        analyticsHelper: AnalyticsParams,
        contextUtils: LocaleInfo,
        applicationDetailsProvider: AppInfo2,
        masterCredentialsProvider: ClientCredentialsRepository
    ): BackendClient {
        val environment = Environment.PRODUCTION
        // The credentials are looked up for this provider's environment only, so each
        // environment's client carries its own credentials.
        val masterToken = masterCredentialsProvider.findForEnvironment(environment)

        // Each backend client gets its own PassportApiRequester bound to this environment. The
        // OkHttpClient, FrontendUrls, parser and tracker are the shared singletons.
        return BackendClient(
            okHttpClient,
            PassportApiRequester(environment, baseUrlDispatcher),
            masterToken,
            backendParser,
            backendReporter,
            analyticsHelper,
            contextUtils,
            applicationDetailsProvider
        )
    }

    /**
     * The production AuthClient needs no OkHttpClient or ResponseParser. It is built only from
     * credentials, environment, URLs, language, analytics parameters, the Clock value and app
     * info.
     */
    @IntoMap
    @IntKey(1)
    @Provides
    @Singleton
    fun provideProductionFrontendClient(
        languageProvider: UiLanguage,
        analyticsHelper: AnalyticsParams,
        tldResolver: Clock,
        baseUrlDispatcher: FrontendUrls,
        applicationDetailsProvider: AppInfo2,
        masterCredentialsProvider: ClientCredentialsRepository,
    ): AuthClient {
        val environment = Environment.PRODUCTION
        val masterToken = masterCredentialsProvider.findForEnvironment(environment)

        // The argument order here differs from BackendClient's, and the credentials come first.
        return AuthClient(
            masterToken,
            environment,
            baseUrlDispatcher,
            languageProvider,
            analyticsHelper,
            tldResolver,
            applicationDetailsProvider,
        )
    }


    /**
     * Key 2 is used for TEAM_PRODUCTION in both maps.
     */
    @IntoMap
    @IntKey(2)
    @Provides
    @Singleton
    fun provideTeamProductionBackendClient(
        okHttpClient: OkHttpClient,
        baseUrlDispatcher: FrontendUrls,
        backendParser: ResponseParser,
        backendReporter: AnalyticsTracker,
        analyticsHelper: AnalyticsParams,
        contextUtils: LocaleInfo,
        applicationDetailsProvider: AppInfo2,
        masterCredentialsProvider: ClientCredentialsRepository
    ): BackendClient {
        val environment = Environment.TEAM_PRODUCTION
        val masterToken = masterCredentialsProvider.findForEnvironment(environment)

        // Built the same way as the production backend client, apart from the environment used for
        // the credentials and the requester.
        return BackendClient(
            okHttpClient,
            PassportApiRequester(environment, baseUrlDispatcher),
            masterToken,
            backendParser,
            backendReporter,
            analyticsHelper,
            contextUtils,
            applicationDetailsProvider
        )
    }

    /**
     * configStorage is a parameter here but is not passed to the AuthClient.
     */
    @IntoMap
    @IntKey(2)
    @Provides
    @Singleton
    fun provideTeamProductionFrontendClient(
        languageProvider: UiLanguage,
        analyticsHelper: AnalyticsParams,
        tldResolver: Clock,
        baseUrlDispatcher: FrontendUrls,
        applicationDetailsProvider: AppInfo2,
        masterCredentialsProvider: ClientCredentialsRepository,
        configStorage: ClientConfig
    ): AuthClient {
        val environment = Environment.TEAM_PRODUCTION
        val masterToken = masterCredentialsProvider.findForEnvironment(environment)

        return AuthClient(
            masterToken,
            environment,
            baseUrlDispatcher,
            languageProvider,
            analyticsHelper,
            tldResolver,
            applicationDetailsProvider
        )
    }


    /**
     * Key 3 is used for TESTING in both maps.
     */
    @IntoMap
    @IntKey(3)
    @Provides
    @Singleton
    fun provideTestingBackendClient(
        okHttpClient: OkHttpClient,
        baseUrlDispatcher: FrontendUrls,
        backendParser: ResponseParser,
        backendReporter: AnalyticsTracker,
        analyticsHelper: AnalyticsParams,
        contextUtils: LocaleInfo,
        applicationDetailsProvider: AppInfo2,
        masterCredentialsProvider: ClientCredentialsRepository
    ): BackendClient {
        val environment = Environment.TESTING
        val masterToken = masterCredentialsProvider.findForEnvironment(environment)

        // The only difference from the other backend providers is the TESTING environment used for
        // the credentials lookup and the requester.
        return BackendClient(
            okHttpClient,
            PassportApiRequester(environment, baseUrlDispatcher),
            masterToken,
            backendParser,
            backendReporter,
            analyticsHelper,
            contextUtils,
            applicationDetailsProvider
        )
    }

    @IntoMap
    @IntKey(3)
    @Provides
    @Singleton
    fun provideTestingFrontendClient(
        languageProvider: UiLanguage,
        analyticsHelper: AnalyticsParams,
        tldResolver: Clock,
        baseUrlDispatcher: FrontendUrls,
        applicationDetailsProvider: AppInfo2,
        masterCredentialsProvider: ClientCredentialsRepository,
        configStorage: ClientConfig
    ): AuthClient {
        val environment = Environment.TESTING
        val masterToken = masterCredentialsProvider.findForEnvironment(environment)

        return AuthClient(
            masterToken,
            environment,
            baseUrlDispatcher,
            languageProvider,
            analyticsHelper,
            tldResolver,
            applicationDetailsProvider
        )
    }


    /**
     * Key 4 is used for TEAM_TESTING in both maps.
     */
    @IntoMap
    @IntKey(4)
    @Provides
    @Singleton
    fun provideTeamTestingBackendClient(
        okHttpClient: OkHttpClient,
        baseUrlDispatcher: FrontendUrls,
        backendParser: ResponseParser,
        backendReporter: AnalyticsTracker,
        analyticsHelper: AnalyticsParams,
        contextUtils: LocaleInfo,
        applicationDetailsProvider: AppInfo2,
        masterCredentialsProvider: ClientCredentialsRepository
    ): BackendClient {
        val environment = Environment.TEAM_TESTING
        val masterToken = masterCredentialsProvider.findForEnvironment(environment)

        return BackendClient(
            okHttpClient,
            PassportApiRequester(environment, baseUrlDispatcher),
            masterToken,
            backendParser,
            backendReporter,
            analyticsHelper,
            contextUtils,
            applicationDetailsProvider
        )
    }

    /**
     * The TEAM_TESTING frontend client uses the same credentials lookup and argument order as the
     * other AuthClient providers.
     */
    @IntoMap
    @IntKey(4)
    @Provides
    @Singleton
    fun provideTeamTestingFrontendClient(
        languageProvider: UiLanguage,
        analyticsHelper: AnalyticsParams,
        tldResolver: Clock,
        baseUrlDispatcher: FrontendUrls,
        applicationDetailsProvider: AppInfo2,
        masterCredentialsProvider: ClientCredentialsRepository,
        configStorage: ClientConfig
    ): AuthClient {
        val environment = Environment.TEAM_TESTING
        val masterToken = masterCredentialsProvider.findForEnvironment(environment)

        return AuthClient(
            masterToken,
            environment,
            baseUrlDispatcher,
            languageProvider,
            analyticsHelper,
            tldResolver,
            applicationDetailsProvider
        )
    }


    /**
     * Key 5 is used for RC in both maps. When you add an environment, give it a new key that
     * Environment.from accepts.
     */
    @IntoMap
    @IntKey(5)
    @Provides
    @Singleton
    fun provideRcBackendClient(
        okHttpClient: OkHttpClient,
        baseUrlDispatcher: FrontendUrls,
        backendParser: ResponseParser,
        backendReporter: AnalyticsTracker,
        analyticsHelper: AnalyticsParams,
        contextUtils: LocaleInfo,
        applicationDetailsProvider: AppInfo2,
        masterCredentialsProvider: ClientCredentialsRepository
    ): BackendClient {
        val environment = Environment.RC
        val masterToken = masterCredentialsProvider.findForEnvironment(environment)

        return BackendClient(
            okHttpClient,
            PassportApiRequester(environment, baseUrlDispatcher),
            masterToken,
            backendParser,
            backendReporter,
            analyticsHelper,
            contextUtils,
            applicationDetailsProvider
        )
    }

    /**
     * The RC AuthClient completes the fifth key pair.
     */
    @IntoMap
    @IntKey(5)
    @Provides
    @Singleton
    fun provideRcFrontendClient(
        languageProvider: UiLanguage,
        analyticsHelper: AnalyticsParams,
        tldResolver: Clock,
        baseUrlDispatcher: FrontendUrls,
        applicationDetailsProvider: AppInfo2,
        masterCredentialsProvider: ClientCredentialsRepository,
        configStorage: ClientConfig
    ): AuthClient {
        val environment = Environment.RC
        val masterToken = masterCredentialsProvider.findForEnvironment(environment)

        return AuthClient(
            masterToken,
            environment,
            baseUrlDispatcher,
            languageProvider,
            analyticsHelper,
            tldResolver,
            applicationDetailsProvider
        )
    }


    /**
     * Exposes the singleton NetworkRequestConfig as FrontendUrls, which every client provider
     * above receives as baseUrlDispatcher.
     */
    @Provides
    @Singleton
    open fun bindRequestFactory(impl: NetworkRequestConfig): FrontendUrls {
        return impl
    }

    /**
     * Exposes NetworkConfig as UrlBuilder. Because the method is open, a subclass can swap in
     * another UrlBuilder.
     */
    @Provides
    @Singleton
    open fun bindHttpCore(impl: NetworkConfig): UrlBuilder {
        return impl
    }

    /**
     * Backend clients get the AnalyticsReporter wrapped in AnalyticsErrorReporter as their
     * AnalyticsTracker, not the reporter itself.
     */
    @Provides
    @Singleton
    fun provideBackendReporter(appAnalyticsTracker: AnalyticsReporter): AnalyticsTracker {
        return AnalyticsErrorReporter(appAnalyticsTracker)
    }

    /**
     * One ResponseParser instance is shared by all five backend clients. It is built from the
     * analytics reporter, the common config and the account event reporter.
     */
    @Provides
    @Singleton
    fun provideBackendParser(
        appAnalyticsTracker: AnalyticsReporter,
        clock: CommonConfig,
        tokenActionReporter: AccountEventReporter
    ): ResponseParser {
        return ResponseParser(appAnalyticsTracker, clock, tokenActionReporter)
    }

    /**
     * The singleton TombstoneRepository is handed out wherever AuthApi is requested.
     */
    @Provides
    @Singleton
    open fun bindCoreClient(impl: TombstoneRepository): AuthApi {
        return impl
    }

    /**
     * The singleton AuthReporter is handed out wherever MessageLogger is requested.
     */
    @Provides
    @Singleton
    open fun bindReportingCore(impl: AuthReporter): MessageLogger {
        return impl
    }

    /**
     * CommonNetworkApi shares the same OkHttpClient as the backend clients, so it has the same
     * timeouts.
     */
    @Provides
    @Singleton
    fun provideNetworkHelper(
        coroutineDispatchers: CoroutineDispatchers,
        okHttpClient: OkHttpClient
    ): CommonNetworkApi {
        return CommonNetworkApi(
            coroutineDispatchers = coroutineDispatchers,
            okHttpClient = okHttpClient
        )
    }

    /**
     * The request use case is layered on the singleton CommonNetworkApi, so both use the same
     * dispatchers and the same HTTP client.
     */
    @Provides
    @Singleton
    fun provideNetworkUseCase(
        coroutineDispatchers: CoroutineDispatchers,
        baseOkHttpUseCase: CommonNetworkApi
    ): OkHttpRequestUseCase {
        return OkHttpRequestUseCase(coroutineDispatchers, baseOkHttpUseCase)
    }

    /**
     * The singleton CommonParamsProvider is handed out wherever EntryListSource is requested.
     */
    @Provides
    @Singleton
    open fun bindCoreReporter(impl: CommonParamsProvider): EntryListSource {
        return impl
    }

    /**
     * The singleton ReportingClient is handed out wherever ResponseListener is requested.
     */
    @Provides
    @Singleton
    open fun bindNetworkCore(impl: ReportingClient): ResponseListener {
        return impl
    }

    /**
     * The Google services check runs once, when the singleton is first built. The chosen
     * implementation then stays fixed for the component's lifetime, even if availability changes
     * later.
     */
    @Provides
    @Singleton
    fun provideCredentialManager(
        credentialManagerReporter: IReporterYandex,
        applicationContext: Context
    ): CredentialManagerInterface {
        return if (ConnectivityUtils.hasGoogleServices(applicationContext)) {
            // This branch is taken only when Google services are detected; the reporter is passed
            // to the Google-backed implementation.
            GoogleCredentialManagerImpl(credentialManagerReporter)
        } else {
            // Without Google services the stub is returned, and the reporter is not used.
            StubCredentialManager()
        }
    }

    /**
     * Uses the same one-time Google services check as the credential manager, so both choices
     * agree when made from the same context.
     */
    @Provides
    @Singleton
    fun provideWebAuthnClient(
        applicationContext: Context,
        flagRepository: ExperimentAwareFlagResolver
    ): WebAuthnClient {
        return if (ConnectivityUtils.hasGoogleServices(applicationContext)) {
            // Only the real WebAuthn client receives the experiment flag resolver.
            WebAuthnClientImpl(flagRepository)
        } else {
            // The stub takes no arguments, so the flag resolver is unused on this branch.
            StubWebAuthnClient()
        }
    }
}
