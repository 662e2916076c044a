/*
 * Builds and holds, once per process, the object graph that the library's screens and use cases
 * take their dependencies from. initialize stores a ProcessComponent made from the application
 * context, and getPassportProcessGlobalComponent hands it out, failing until initialize has run.
 * Inside ProcessComponent most members are lazy values: an object and everything it needs are
 * built on first read and then shared, while authInWebViewViewModel and viewModelsFactory are
 * getters that make a new object on each read. The back-end requests share one dispatcher source,
 * one HTTP request use case and one request creator, and analytics reaches AppMetrica through the
 * MetricaReporter object.
 */
package com.yandex.passport.internal.di

import com.yandex.passport.internal.sloth.performers.webcard.WebCardChangePasswordPerformer
import com.yandex.passport.internal.sloth.performers.webcard.WebCardEvents
import com.yandex.passport.internal.sloth.performers.webcard.WebCardPerformerModule
import com.yandex.passport.internal.sloth.performers.webcard.WebCardPopupSizePerformer
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothPerformConfiguration
import com.yandex.passport.internal.usecase.ui.ChangePasswordUseCase
import com.yandex.passport.internal.usecase.ui.DeleteAccountUseCase
import com.yandex.passport.internal.usecase.ui.DisablePhonishUseCase
import com.yandex.passport.internal.core.accounts.RemoveAccountUseCase
import com.yandex.passport.data.network.DisablePhonishRequest
import com.yandex.passport.internal.analytics.TrackIdEventReporter
import com.yandex.passport.internal.usecase.authorize.AuthorizeByForwardTrackUseCase
import com.yandex.passport.data.network.token.GetMasterTokenForwardByTrackRequest
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.yandex.passport.data.network.CompleteStatusRequest
import com.yandex.passport.internal.report.reporters.AccountUpgradeReporter
import com.yandex.passport.internal.ui.account_upgrade.AccountUpgradeViewModel
import com.yandex.passport.internal.upgrader.AccountUpgradeLaunchUseCase
import com.yandex.passport.internal.upgrader.AccountUpgradeRefuseUseCase
import com.yandex.passport.internal.upgrader.CommonUpgrader
import com.yandex.passport.internal.upgrader.DatabaseUpgrader
import com.yandex.passport.internal.upgrader.MarkUpgradeNotNeededUseCase
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.data.network.CountrySuggestionRequest
import com.yandex.passport.data.network.PhoneConfirmationUseCase
import com.yandex.passport.data.network.RegisterPhonishRequest
import com.yandex.passport.data.network.SmsCodeVerificationRequest
import com.yandex.passport.data.network.SuggestedLanguageRequest
import com.yandex.passport.data.network.ValidatePhoneNumberRequest
import com.yandex.passport.data.network.token.GetMasterTokenByCodeRequest
import com.yandex.passport.data.network.token.GetMasterTokenByMailishSocialTaskIdRequest
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.report.reporters.LocaleReporter
import com.yandex.passport.internal.report.reporters.PhonishReporter
import com.yandex.passport.internal.report.reporters.SocialEventReporter
import com.yandex.passport.internal.ui.ErrorMessageFormatter
import com.yandex.passport.internal.usecase.LogoutUseCase2
import com.yandex.passport.internal.usecase.authorize.AuthByCodeUseCase
import com.yandex.passport.internal.usecase.ui.AccountSelector
import com.yandex.passport.internal.usecase.ui.AuthorizeByMailOAuthTaskIdUseCase
import com.yandex.passport.internal.usecase.ui.CountrySuggestionUseCase
import com.yandex.passport.internal.usecase.ui.RegisterPhonishUseCase
import com.yandex.passport.internal.usecase.ui.RequestSmsUseCase
import com.yandex.passport.internal.util.HashEncoder
import android.accounts.AccountManager
import android.content.Context
import com.yandex.passport.api.Passport
import com.yandex.passport.common.CommonConfig
import com.yandex.passport.common.analytics.AppMetricaIdentifiersLoader
import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.common.coroutine.CoroutineContextSource
import com.yandex.passport.common.coroutine.CoroutineSource
import com.yandex.passport.internal.report.EventReporter as ReportEventReporter
import com.yandex.passport.internal.report.EventReporter2
import com.yandex.passport.internal.report.MetricaReporter as ReportMetricaReporter
import com.yandex.passport.common.analytics.AnalyticsParams
import com.yandex.passport.common.util.appVersionCode
import com.yandex.passport.common.util.appVersionName
import com.yandex.passport.internal.analytics.ActivityAnalyticsTracker
import com.yandex.passport.internal.analytics.AnalyticsReporter
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.AccountManagerHelper
import com.yandex.passport.internal.core.accounts.AccountRecord
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.LocaleInfo
import com.yandex.passport.internal.database.PassportDatabase
import com.yandex.passport.internal.di.module.DatabaseModule
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.helper.JsonFieldHelper
import com.yandex.passport.internal.network.requester.AvatarImageLoader
import com.yandex.passport.internal.report.CommonParamsProvider
import com.yandex.passport.internal.report.diary.DiaryEntry
import com.yandex.passport.internal.report.diary.DiaryLoader
import com.yandex.passport.internal.report.diary.DiaryRecorder
import com.yandex.passport.internal.report.diary.DiaryRecorder2
import com.yandex.passport.internal.flags.FeatureFlagResolver
import com.yandex.passport.internal.flags.experiments.ExperimentFlags
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage
import com.yandex.passport.internal.network.mappers.PassportResponseMapper
import com.yandex.passport.internal.network.mappers.ResponseMapper
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.network.UrlOverride
import com.yandex.passport.internal.storage.PreferenceStorage
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig
import com.yandex.passport.internal.ui.webview.webcases.WebCaseFactory
import com.yandex.passport.internal.filter.AccountFilterRepository
import com.yandex.passport.internal.usecase.ui.LoadAccountsUseCase
import com.yandex.passport.common.util.ConnectivityUtils
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface
import com.yandex.passport.internal.sloth.credentialmanager.GoogleCredentialManagerImpl
import com.yandex.passport.internal.sloth.credentialmanager.StubCredentialManager
import com.yandex.passport.common.network.CommonNetworkApi
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.resources.ResourceProvider2
import com.yandex.passport.data.network.GetConfigRequest
import com.yandex.passport.data.network.GetUserInfoRequest
import com.yandex.passport.data.network.RevokeMasterTokenRequest
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.ErrorMapper
import com.yandex.passport.data.network.token.GetMasterTokenByCookieRequest
import com.yandex.passport.internal.account.CurrentAccountStorage
import com.yandex.passport.internal.report.reporters.BouncerEventReporter
import com.yandex.passport.internal.report.reporters.BadgesReporter
import com.yandex.passport.internal.report.reporters.MuidReporter
import com.yandex.passport.internal.usecase.SetCurrentAccountUseCase
import com.yandex.passport.internal.usecase.ui.AccountSortUseCase
import com.yandex.passport.internal.common.Clock
import com.yandex.passport.internal.config.ClientConfig
import com.yandex.passport.internal.config.ConfigAggregator
import com.yandex.passport.internal.config.ConfigCoordinator
import com.yandex.passport.internal.config.ConfigLoader
import com.yandex.passport.internal.config.ConfigStore
import com.yandex.passport.internal.config.ContextConfig
import com.yandex.passport.internal.config.template.ConfigTemplate
import com.yandex.passport.internal.core.accounts.AccountsBackuper
import com.yandex.passport.internal.core.accounts.AccountsUpdater2
import com.yandex.passport.internal.core.announcing.AccountAnnouncingCoordinator
import com.yandex.passport.internal.core.announcing.AccountsChangedBroadcaster
import com.yandex.passport.internal.core.announcing.SelfAnnouncer
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor
import com.yandex.passport.internal.credentials.ClientCredentialsRepository
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.database.auth_cookie.AuthCookieRepository
import com.yandex.passport.internal.database.SqlSubscriptionDao
import com.yandex.passport.internal.di.module.DataStoreModule
import com.yandex.passport.internal.di.module.NetworkModule
import com.yandex.passport.internal.helper.AccountLastActionHelper
import com.yandex.passport.internal.network.NetworkConfig
import com.yandex.passport.internal.network.NetworkRequestConfig
import com.yandex.passport.internal.network.ReportingClient
import com.yandex.passport.internal.network.TombstoneRepository
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.PropertiesStateHolder
import com.yandex.passport.internal.push.PushService
import com.yandex.passport.internal.push.PushSubscriber
import com.yandex.passport.internal.report.reporters.AccountEventReporter
import com.yandex.passport.internal.report.reporters.AccountReporter
import com.yandex.passport.internal.report.reporters.ActionReporter
import com.yandex.passport.internal.report.reporters.AnnouncementReporter
import com.yandex.passport.internal.report.reporters.ExceptionReporter
import com.yandex.passport.internal.report.reporters.KeyValueReporter
import com.yandex.passport.internal.report.reporters.SourceEventReporter
import com.yandex.passport.internal.report.reporters.StorageReporter
import com.yandex.passport.internal.report.reporters.VpnReporter
import com.yandex.passport.internal.sso.SsoResolver
import com.yandex.passport.internal.sso.announcing.SsoAnnouncer
import com.yandex.passport.internal.storage.datastore.DataStorePreferences
import com.yandex.passport.internal.ui.tv.AuthInWebViewViewModel
import com.yandex.passport.internal.usecase.AccountRepository
import com.yandex.passport.internal.usecase.DecryptStringUseCase
import com.yandex.passport.internal.usecase.EncryptUseCase
import com.yandex.passport.internal.usecase.GetTokenUseCase
import com.yandex.passport.internal.usecase.RevokeMasterTokenUseCase
import com.yandex.passport.internal.usecase.SaveLocationIdUseCase
import com.yandex.passport.internal.usecase.SaveModernAccountUseCase
import com.yandex.passport.internal.usecase.SecretKeyManager
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import com.yandex.passport.data.network.AuthorizeByXTokenRequest
import com.yandex.passport.data.network.GetChallengeRequest
import com.yandex.passport.data.network.GetCookieByTokenRequest
import com.yandex.passport.internal.report.reporters.UidReporter
import com.yandex.passport.internal.report.reporters.WebAmReporter
import com.yandex.passport.internal.usecase.GetCookieByTokenUseCase
import com.yandex.passport.internal.usecase.ui.GetCookieUseCase
import com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest
import com.yandex.passport.internal.report.reporters.AuthReporter
import com.yandex.passport.internal.report.reporters.UidEventReporter
import com.yandex.passport.internal.ui.challenge.ChallengeHandler
import com.yandex.passport.internal.ui.common.web.UrlChecker
import com.yandex.passport.internal.ui.common.web.WebUrlChecker
import com.yandex.passport.internal.ui.lang.LanguageSource
import com.yandex.passport.internal.usecase.BaseWebViewFragment
import com.yandex.passport.internal.usecase.ChallengeUseCase
import com.yandex.passport.internal.usecase.FetchClientTokenUseCase
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.IReporterYandex
import io.appmetrica.analytics.RtmErrorEvent
import com.yandex.passport.data.network.TryAddPlusDeviceRequest
import com.yandex.passport.internal.core.tokens.AccountDroppingInteractor
import com.yandex.passport.internal.network.UrlRestorer
import com.yandex.passport.internal.report.reporters.DeviceReporter
import com.yandex.passport.internal.report.reporters.ErrorReporter
import com.yandex.passport.internal.sloth.AuthCookieProvider
import com.yandex.passport.internal.sloth.AuthUrlProvider
import com.yandex.passport.internal.sloth.BaseUrlProviderImpl
import com.yandex.passport.internal.sloth.ConnectionInfoProvider
import com.yandex.passport.internal.sloth.CookieAuthDelegate
import com.yandex.passport.internal.sloth.SlothAnalyticsProvider
import com.yandex.passport.internal.sloth.SlothDependenciesFactory
import com.yandex.passport.internal.sloth.SlothEulaSupport
import com.yandex.passport.internal.sloth.SlothMetricaReporter
import com.yandex.passport.internal.sloth.SlothUrlPolicy
import com.yandex.passport.internal.sloth.performers.AppSignaturePerformer
import com.yandex.passport.internal.sloth.performers.CredentialManagerSavePerformer
import com.yandex.passport.internal.sloth.performers.EulaTextsPerformer
import com.yandex.passport.internal.sloth.performers.PhoneRegionPerformer
import com.yandex.passport.internal.sloth.performers.PrimarySlothPerformBinder
import com.yandex.passport.internal.sloth.performers.WebAuthnAuthenticatePerformer
import com.yandex.passport.internal.sloth.performers.WebAuthnAvailabilityPerformer
import com.yandex.passport.internal.sloth.performers.WebAuthnRegisterPerformer
import com.yandex.passport.internal.sloth.performers.XTokenClientIdPerformer
import com.yandex.passport.internal.sloth.webauthn.StubWebAuthnClient
import com.yandex.passport.internal.sloth.webauthn.WebAuthnClientImpl
import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory2
import com.yandex.passport.internal.usecase.GetAccountIdUseCase
import com.yandex.passport.internal.usecase.TryAddPlusDeviceUseCase
import com.yandex.passport.internal.usecase.ui.AuthQrUseCase
import com.yandex.passport.internal.usecase.ui.PicturePushUrlUseCase
import com.yandex.passport.internal.usecase.ui.ScopeAuthUrlUseCase
import com.yandex.passport.internal.usecase.ui.ScopeUrlUseCase
import com.yandex.passport.internal.usecase.ui.ShowAuthCodeUseCase
import com.yandex.passport.internal.util.DebugInfoProvider
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/**
 * Holds the process component of the library. [initialize] builds it once, when the host
 * initializes the library; the screens read it through [getPassportProcessGlobalComponent].
 */
object PassportProcessComponents {

    /**
     * Volatile, so a component written inside the lock is seen by threads that read it in the
     * unlocked check.
     */
    @Volatile
    private var component: PassportProcessGlobalComponent? = null

    /** Builds the component from the application context; a later call keeps the first one. */
    @JvmStatic
    fun initialize(context: Context) {
        // Fast path that skips the lock once a component exists. A second call returns here and
        // keeps the first component, even when it passes a different context.
        if (component != null) return
        synchronized(this) {
            // Checked again under the lock, so two threads that both pass the first check still
            // build only one component. The application context is stored instead of the caller's
            // context.
            if (component == null) component = ProcessComponent(context.applicationContext)
        }
    }

    /** The process component; fails when the library has not been initialized in this process. */
    @JvmStatic
    @JvmName("getPassportProcessGlobalComponent")
    internal fun getPassportProcessGlobalComponent(): PassportProcessGlobalComponent =
        checkNotNull(component) { "Passport.initialize must run first" }

    /**
     * Eager members run in declaration order when this is built, while lazy members run on first
     * read and may refer to members declared further down. A lazy chain that leads back to itself
     * would recurse on first read, so new wiring must keep the dependencies acyclic.
     */
    private class ProcessComponent(private val context: Context) : PassportProcessGlobalComponent {

        /**
         * Built eagerly from the context alone. The package name is the app id, and when the
         * version lookups give nothing the name is empty and the code is 0.
         */
        override val applicationDetailsProvider: AppInfo2 = object : AppInfo2 {
            override fun getAppId(): String = context.packageName
            override fun getVersionName(): String = context.appVersionName().orEmpty()
            override fun getVersionCode(): Long = context.appVersionCode() ?: 0L
        }

        /**
         * Has its own CoroutineSource, separate from the shared dispatchers below, passed both as
         * the context source and as the dispatchers.
         */
        override val analyticalIdentifiersProvider: AppMetricaIdentifiersLoader by lazy {
            val dispatchers = CoroutineSource()
            AppMetricaIdentifiersLoader(context, CoroutineContextSource(dispatchers), dispatchers)
        }

        /**
         * This reporter and the next two each wrap their own AnalyticsReporter over the
         * MetricaReporter object, rather than going through the reportEventReporter chain used
         * further down.
         */
        override val socialBrowserReporter: ActivityAnalyticsTracker by lazy {
            ActivityAnalyticsTracker(AnalyticsReporter(MetricaReporter))
        }

        override val eventReporter: EventReporter by lazy { EventReporter(AnalyticsReporter(MetricaReporter)) }

        override val statefulReporter: DomikStatefulReporter by lazy { DomikStatefulReporter(AnalyticsReporter(MetricaReporter)) }

        /**
         * The settings the host gave [Passport.initialize]: its package, HTTP client, origin, white-label
         * flag, locale and default sign-in settings; the rest keep their empty values.
         */
        override val properties: PassportProperties by lazy {
            // The host's settings are read when properties is first read, not in initialize. They
            // must therefore be in place before any member that needs properties is first read.
            val sdk = Passport.requireProperties()
            // The host's HTTP client builder is kept when given; otherwise a fresh
            // OkHttpClient.Builder is used. Geo location, clid, credentials and URL overrides are
            // left empty or null here.
            PassportPropertiesImpl(
                credentialsMap = emptyMap(),
                masterCredentialsMap = emptyMap(),
                applicationPackageName = sdk.applicationName,
                applicationVersion = context.appVersionName(),
                applicationVersionCode = context.appVersionCode(),
                applicationClid = null,
                deviceGeoLocation = null,
                deviceGeoLocations = emptyList(),
                productLocation = emptyList(),
                okHttpClientBuilder = sdk.httpClientBuilder ?: OkHttpClient.Builder(),
                legalRulesUrl = null,
                legalConfidentialUrl = null,
                pushTokenProvider = null,
                pushTokenProviders = emptyList(),
                isAccountSharingEnabled = null,
                defaultLoginProperties = sdk.loginProperties?.let { LoginProperties.from(it) },
                loggingDelegate = null,
                assertionDelegate = null,
                preferredLocale = sdk.locale,
                urlOverride = UrlOverride(emptyMap()),
                locationsUrlOverride = emptyMap(),
                twoFactorOtpProvider = null,
                origin = sdk.origin,
                isSaveOnlyLocal = false,
                isSupportWebAuthN = false,
                isWhiteLabel = sdk.isWhiteLabel,
                additionalMetricParams = emptyMap(),
                vpnBlockerAdditionalParams = emptyMap(),
            )
        }

        /** Each source reads its own preferences file, named in its class. */
        override val flagRepository: ExperimentAwareFlagResolver by lazy {
            // Combines a FeatureFlagResolver with three experiment sources. This one resolver goes
            // to the database helper, the encryption use cases, the diary, the sloth objects and
            // the account sort.
            ExperimentAwareFlagResolver(
                FeatureFlagResolver(),
                ExperimentsHolder(ExperimentsHolder.create(context)),
                ExperimentFlags(context),
                ExperimentsStorage(ExperimentsStorage.getPreferences(context)),
            )
        }

        /**
         * One PreferenceStorage for the process. Both CurrentAccountStorage instances below read
         * and write through it.
         */
        override val preferenceStorage: PreferenceStorage by lazy { PreferenceStorage(context) }

        /** The user info stored with each account is read by a mapper that skips unknown keys. */
        override val accountsRetriever: AccountsRetriever by lazy {
            // Its AccountManagerHelper and ResponseMapper are separate instances from
            // accountManagerHelper and responseMapper below, though both helpers wrap
            // AccountManager.get(context).
            AccountsRetriever(
                AccountRecord(
                    AccountManagerHelper(AccountManager.get(context)),
                    ResponseMapper(PassportResponseMapper(Json { ignoreUnknownKeys = true })),
                )
            )
        }

        /**
         * No front-end client is registered here yet, so only the cases that take their page from the
         * intent open; the others fail with ClientEnvironmentConfig's missing-environment error.
         */
        override val webCaseFactory: WebCaseFactory by lazy {
            // Reading this also builds clientChooser, with all five back-end and front-end
            // clients.
            WebCaseFactory(clientChooser)
        }

        override val imageLoadingClient: AvatarImageLoader by lazy {
            // Builds a new OkHttpClient from the properties' builder on first read, which also
            // builds properties.
            AvatarImageLoader(properties.okHttpClientBuilder.build())
        }

        /** The library's Room database (the method diary, the auth cookies). */
        private val passportDatabase: PassportDatabase by lazy { DatabaseModule().providePassportDatabase(context) }

        /** The reporters' events with the common parameters (app, locale, session values). */
        private val commonParamsProvider: CommonParamsProvider by lazy {
            CommonParamsProvider(
                LocaleInfo(context, JsonFieldHelper(properties)),
                properties as PassportPropertiesImpl,
            )
        }

        /** The reporters' events, with the common parameters, to the analytics library's reporter. */
        private val metricaReporter: EventReporter2 by lazy {
            // properties sets deviceGeoLocation and applicationClid to null, so both reach
            // AnalyticsParams as null.
            val analyticsParams = AnalyticsParams(context, analyticalIdentifiersProvider, properties.deviceGeoLocation, properties.applicationClid)
            // Events go to the MetricaReporter object with commonParamsProvider's parameters
            // added. ReportingClient and SlothMetricaReporter also write through this reporter.
            ReportMetricaReporter(context, commonParamsProvider, MetricaReporter, analyticsParams)
        }

        private val reportEventReporter: ReportEventReporter by lazy {
            // The reporters built below from reportEventReporter all share this one instance. Its
            // FeatureFlags is separate from the featureFlags field but reads the same
            // flagRepository.
            ReportEventReporter(
                metricaReporter,
                commonParamsProvider,
                FeatureFlags(flagRepository),
            )
        }

        override val diaryRecorder: DiaryRecorder2 by lazy {
            // Uses its own CoroutineSource and CommonConfig rather than the shared dispatchers and
            // clock. DiaryRecorder writes through the Room database's diaryInsertDao, so reading
            // this builds passportDatabase; DiaryEntry and DiaryRecorder2 share that store and
            // config.
            val dispatchers = CoroutineSource()
            val config = CommonConfig()
            val store = DiaryRecorder(dispatchers, passportDatabase.diaryInsertDao(), DiaryLoader(reportEventReporter))
            DiaryRecorder2(flagRepository, config, store, DiaryEntry(config, store), dispatchers)
        }

        /** As the network module chooses it: Google's credential manager where Google services are, else the stub. */
        override val credentialManagerInterface: CredentialManagerInterface by lazy {
            if (ConnectivityUtils.hasGoogleServices(context)) GoogleCredentialManagerImpl(MetricaReporter) else StubCredentialManager()
        }

        override val loadAccountsUseCase: LoadAccountsUseCase by lazy {
            // Uses a fresh CoroutineSource and AccountFilterRepository together with the shared
            // accountsRetriever.
            LoadAccountsUseCase(CoroutineSource(), accountsRetriever, AccountFilterRepository())
        }

        /** A new view model per screen, over the one sign-in-by-cookie use case. */
        override val authInWebViewViewModel: AuthInWebViewViewModel
            get() = AuthInWebViewViewModel(authByCookieUseCase, eventReporter)

        // The sign-in by cookie and what it takes, wired as the network, database and data-store
        // modules bind them: the back-end requests, the account store and its announcements.
        private val dispatchers by lazy { CoroutineSource() }
        /**
         * clock is a CommonConfig instance. This one instance goes to the config aggregator, the
         * common back-end query, the user-info and phonish transformers, the broadcaster, the
         * last-action helper, the back-end parser and the upgrader.
         */
        private val clock by lazy { CommonConfig() }
        private val featureFlags by lazy { FeatureFlags(flagRepository) }
        /**
         * A getter, not a lazy value, so each read casts properties again. properties always
         * builds a PassportPropertiesImpl, so the cast holds, and the first read builds
         * properties.
         */
        private val propertiesImpl get() = properties as PassportPropertiesImpl
        /**
         * Shared by databaseHelper, accountsUpdater, AccountLastActionHelper and
         * debugInfoProvider. It skips unknown JSON keys.
         */
        private val responseMapper by lazy { ResponseMapper(PassportResponseMapper(Json { ignoreUnknownKeys = true })) }
        override val environmentDataMapper: EnvironmentDataMapper by lazy { EnvironmentDataMapper() }
        /**
         * One account event reporter, shared by the revoke, cookie, forward-track, code and mail
         * OAuth sign-ins, the back-end parser and client-token fetching.
         */
        private val accountEventReporter by lazy { AccountEventReporter(reportEventReporter, featureFlags) }
        private val exceptionReporter by lazy { ExceptionReporter(reportEventReporter, featureFlags) }
        private val credentialsRepository by lazy { ClientCredentialsRepository(propertiesImpl) }
        /**
         * Every back-end request below runs through this one use case, on the shared dispatchers,
         * with an OkHttpClient that the network module provides from propertiesImpl.
         */
        private val okHttpRequestUseCase by lazy {
            val okHttpClient = NetworkModule().provideOkHttpClient(propertiesImpl)
            OkHttpRequestUseCase(dispatchers, CommonNetworkApi(dispatchers, okHttpClient))
        }
        /**
         * Passed as the response listener to every request below, and reports through
         * metricaReporter.
         */
        private val responseListener by lazy { ReportingClient(metricaReporter) }
        /**
         * Backed by the data store that DataStoreModule provides, with storage events reported.
         * The requests and every ErrorMapper below that take tombstones share this one repository.
         */
        private val tombstones by lazy {
            val dataStore = DataStoreModule.provideYandexPreferencesStore(context, StorageReporter(reportEventReporter))
            TombstoneRepository(DataStorePreferences(dataStore), applicationDetailsProvider, SourceEventReporter(reportEventReporter, featureFlags))
        }
        /**
         * One ConfigStore for the aggregator, the loader and clientConfig, so all three read and
         * write the same store.
         */
        private val configStore by lazy { ConfigStore(context) }
        private val clientConfig by lazy { ClientConfig(configStore, applicationDetailsProvider) }
        /**
         * Reading this builds frontendUrls. Each request factory below pairs this creator with
         * commonBackendQuery, which takes the analytics identifiers, app details, clock and common
         * parameters.
         */
        private val requestCreator by lazy { BackendRequestCreator(NetworkConfig(frontendUrls, environmentDataMapper)) }
        private val commonBackendQuery by lazy {
            CommonBackendQuery(analyticalIdentifiersProvider, applicationDetailsProvider, clock, commonParamsProvider)
        }
        /**
         * Both encryptUseCase and decryptUseCase use this one SecretKeyManager, and the same pair
         * goes to databaseHelper and authCookieRepository.
         */
        private val secretKeyManager by lazy { SecretKeyManager(exceptionReporter) }
        private val encryptUseCase by lazy { EncryptUseCase(secretKeyManager, flagRepository, exceptionReporter) }
        private val decryptUseCase by lazy { DecryptStringUseCase(secretKeyManager, exceptionReporter, flagRepository) }
        private val databaseHelper by lazy {
            // One DatabaseHelper for the process. Account updates, backup, push subscriptions,
            // last actions, client-token fetching and account and token dropping all take this
            // same instance.
            DatabaseHelper(context, encryptUseCase, decryptUseCase, responseMapper, flagRepository)
        }

        override val authCookieRepository: AuthCookieRepository by lazy {
            // Keeps auth cookies through the Room database's authCookieDao, using the shared
            // encrypt and decrypt use cases, the dispatchers and the flag resolver.
            DatabaseModule().provideAuthCookieRepository(
                passportDatabase.authCookieDao(), dispatchers, decryptUseCase, encryptUseCase, flagRepository,
            )
        }

        private val configCoordinator by lazy {
            // Fetches the config through the shared request stack. The coordinator combines it
            // with the aggregator, the context config and the loader, the first and last of which
            // share configStore.
            val getConfigRequest = GetConfigRequest(
                dispatchers, okHttpRequestUseCase, responseListener, GetConfigRequest.ConfigResponseParser(),
                GetConfigRequest.ConfigRequestExecutor(requestCreator, commonBackendQuery),
            )
            ConfigCoordinator(
                getConfigRequest,
                ConfigAggregator(configStore, clock, applicationDetailsProvider),
                ContextConfig(context),
                ConfigLoader(configStore, applicationDetailsProvider, VpnReporter(reportEventReporter)),
            )
        }
        private val accountRepository by lazy {
            val getUserInfoRequest = GetUserInfoRequest(
                dispatchers, okHttpRequestUseCase, responseListener, GetUserInfoRequest.ResponseTransformer(clock),
                GetUserInfoRequest.ResultTransformer(), GetUserInfoRequest.ShortInfoBackendQuery(requestCreator, commonBackendQuery),
                ErrorMapper(dispatchers, tombstones),
            )
            // Uses a new PassportResponseMapper that skips unknown keys, separate from
            // responseMapper.
            AccountRepository(dispatchers, getUserInfoRequest, PassportResponseMapper(Json { ignoreUnknownKeys = true }))
        }
        private val accountManagerHelper by lazy { AccountManagerHelper(AccountManager.get(context)) }
        /**
         * subscriptionDao and pushService are shared, so the revoke path, the announcing
         * coordinator, client-token fetching and account dropping all work on the same
         * subscription store.
         */
        private val subscriptionDao by lazy { SqlSubscriptionDao(databaseHelper) }
        private val pushService by lazy { PushService(subscriptionDao) }
        private val revokeMasterTokenUseCase by lazy {
            // Its ClientTokenDroppingInteractor is a separate instance from the one in
            // accountDroppingInteractor, though both take the same databaseHelper, subscriptionDao
            // and pushService.
            RevokeMasterTokenUseCase(
                dispatchers,
                RevokeMasterTokenRequest(
                    dispatchers, okHttpRequestUseCase, responseListener, RevokeMasterTokenRequest.ResponseTransformer(),
                    RevokeMasterTokenRequest.ResultTransformer(),
                    RevokeMasterTokenRequest.RevokeMasterTokenRequestFactory(requestCreator, commonBackendQuery), tombstones,
                ),
                GetTokenUseCase(dispatchers, credentialsRepository, accountManagerHelper),
                credentialsRepository,
                accountEventReporter,
                environmentDataMapper,
                ClientTokenDroppingInteractor(databaseHelper, eventReporter, PushSubscriber(subscriptionDao), pushService),
            )
        }
        override val accountsUpdater: AccountsUpdater2 by lazy {
            // Gathers what account changes are announced through: the changed-accounts
            // broadcaster, the backuper over the account manager and databaseHelper, push,
            // SelfAnnouncer (this app only), the SSO announcer and the last-action helper.
            val announcingCoordinator = AccountAnnouncingCoordinator(
                AccountsChangedBroadcaster(context, clock, AnnouncementReporter(reportEventReporter, featureFlags), analyticalIdentifiersProvider),
                AccountsBackuper(accountManagerHelper, databaseHelper),
                pushService,
                SelfAnnouncer(context),
                SsoAnnouncer(context, SsoResolver(context, eventReporter)),
                AccountLastActionHelper(databaseHelper, clock, responseMapper),
            )
            // revokeMasterTokenUseCase does not read accountsUpdater, so both this and
            // RemoveAccountUseCase can share it without a lazy cycle.
            AccountsUpdater2(
                accountManagerHelper, announcingCoordinator, eventReporter, KeyValueReporter(reportEventReporter, featureFlags),
                accountEventReporter, ActionReporter(reportEventReporter), propertiesImpl, databaseHelper,
                AccountReporter(reportEventReporter, featureFlags), revokeMasterTokenUseCase,
                CurrentAccountStorage(preferenceStorage), responseMapper,
            )
        }
        override val bouncerEventReporter: BouncerEventReporter by lazy {
            // Reads accounts through the shared accountsRetriever and reports through
            // reportEventReporter.
            BouncerEventReporter(reportEventReporter, featureFlags, accountsRetriever)
        }
        override val accountSortUseCase: AccountSortUseCase by lazy { AccountSortUseCase(dispatchers, flagRepository) }
        override val badgesReporter: BadgesReporter by lazy { BadgesReporter(reportEventReporter) }
        override val setCurrentAccountUseCase: SetCurrentAccountUseCase by lazy {
            // A second CurrentAccountStorage, over the same preferenceStorage as the one inside
            // accountsUpdater, so both see one current account.
            SetCurrentAccountUseCase(dispatchers, accountsRetriever, CurrentAccountStorage(preferenceStorage), eventReporter)
        }
        override val muidReporter: MuidReporter by lazy { MuidReporter(reportEventReporter) }
        override val deleteAccountUseCase: DeleteAccountUseCase by lazy {
            // Shares accountsUpdater, revokeMasterTokenUseCase and databaseHelper with the rest of
            // the graph, so removal works on the same stores as every other path.
            DeleteAccountUseCase(dispatchers, RemoveAccountUseCase(dispatchers, accountsUpdater, revokeMasterTokenUseCase), eventReporter, databaseHelper)
        }
        override val disablePhonishUseCase: DisablePhonishUseCase by lazy {
            // Needs only the request stack, tombstones and the environment mapper; no account
            // objects are built for it.
            DisablePhonishUseCase(
                dispatchers,
                DisablePhonishRequest(
                    dispatchers, okHttpRequestUseCase, responseListener,
                    DisablePhonishRequest.DisablePhonishRequestExecutor(requestCreator, commonBackendQuery), tombstones,
                ),
                environmentDataMapper,
            )
        }
        /**
         * Shared by the cookie and code sign-ins, and built over configCoordinator and
         * clientConfig.
         */
        private val saveLocationIdUseCase by lazy { SaveLocationIdUseCase(dispatchers, configCoordinator, clientConfig) }
        /**
         * One instance for the cookie, forward-track, code and mail OAuth sign-ins. Each of them
         * stores accounts through accountRepository and accountsUpdater.
         */
        private val saveModernAccountUseCase by lazy { SaveModernAccountUseCase(dispatchers, accountRepository, accountsUpdater) }

        override val authByCookieUseCase: AuthByCookieUseCase by lazy {
            // Reading this builds the request stack, the config coordinator and the account
            // updater behind it. CookieAuthDelegate and authInWebViewViewModel reuse this
            // instance.
            AuthByCookieUseCase(
                dispatchers,
                saveLocationIdUseCase,
                saveModernAccountUseCase,
                GetMasterTokenByCookieRequest(
                    dispatchers, okHttpRequestUseCase, responseListener, GetMasterTokenByCookieRequest.ResponseTransformer(),
                    GetMasterTokenByCookieRequest.ResultTransformer(),
                    GetMasterTokenByCookieRequest.Request(requestCreator, commonBackendQuery), tombstones,
                ),
                accountEventReporter,
                credentialsRepository,
                environmentDataMapper,
            )
        }
        /**
         * Like the reporters at the top, this wraps its own AnalyticsReporter over the
         * MetricaReporter object.
         */
        override val authByTrackReporter: TrackIdEventReporter by lazy { TrackIdEventReporter(AnalyticsReporter(MetricaReporter)) }
        override val authorizeByForwardTrackUseCase: AuthorizeByForwardTrackUseCase by lazy {
            // Shares saveModernAccountUseCase with the other sign-ins, so an account from a
            // forward track is saved through the same use case.
            AuthorizeByForwardTrackUseCase(
                dispatchers,
                GetMasterTokenForwardByTrackRequest(
                    dispatchers, okHttpRequestUseCase, responseListener, GetMasterTokenForwardByTrackRequest.MasterTokenTransformer(),
                    GetMasterTokenForwardByTrackRequest.ExchangeUseCase(requestCreator, commonBackendQuery), tombstones,
                ),
                credentialsRepository, environmentDataMapper, saveModernAccountUseCase,
            )
        }

        // The sign-in screens' objects (Domik: registration, relogin, SMS code, SAML, external action; social
        // sign-in), wired as the network module binds them.
        override val coroutineDispatchers: CoroutineDispatchers get() = dispatchers
        /** Each environment's back-end and front-end client, as the network module binds them (keys 1 to 5). */
        override val clientChooser: ClientEnvironmentConfig by lazy {
            // A new NetworkModule is made here. Because this member is lazy, that happens once per
            // component.
            val network = NetworkModule()
            val okHttpClient = network.provideOkHttpClient(propertiesImpl)
            val analyticsReporter = AnalyticsReporter(MetricaReporter)
            // The parser and tracker are shared by all five back-end clients. They report through
            // a new AnalyticsReporter on MetricaReporter.
            val parser = network.provideBackendParser(analyticsReporter, clock, accountEventReporter)
            val tracker = network.provideBackendReporter(analyticsReporter)
            val params = slothAnalyticsParams
            // Both maps use keys 1 to 5. The front-end client under 1 is the only one built
            // without clientConfig, and each front-end client gets a new Clock rather than the
            // shared clock.
            network.provideNetworkClients(
                mapOf(
                    1 to network.provideProductionBackendClient(okHttpClient, frontendUrls, parser, tracker, params, localeInfo, applicationDetailsProvider, credentialsRepository),
                    2 to network.provideTeamProductionBackendClient(okHttpClient, frontendUrls, parser, tracker, params, localeInfo, applicationDetailsProvider, credentialsRepository),
                    3 to network.provideTestingBackendClient(okHttpClient, frontendUrls, parser, tracker, params, localeInfo, applicationDetailsProvider, credentialsRepository),
                    4 to network.provideTeamTestingBackendClient(okHttpClient, frontendUrls, parser, tracker, params, localeInfo, applicationDetailsProvider, credentialsRepository),
                    5 to network.provideRcBackendClient(okHttpClient, frontendUrls, parser, tracker, params, localeInfo, applicationDetailsProvider, credentialsRepository),
                ),
                mapOf(
                    1 to network.provideProductionFrontendClient(uiLanguage, params, Clock(), frontendUrls, applicationDetailsProvider, credentialsRepository),
                    2 to network.provideTeamProductionFrontendClient(uiLanguage, params, Clock(), frontendUrls, applicationDetailsProvider, credentialsRepository, clientConfig),
                    3 to network.provideTestingFrontendClient(uiLanguage, params, Clock(), frontendUrls, applicationDetailsProvider, credentialsRepository, clientConfig),
                    4 to network.provideTeamTestingFrontendClient(uiLanguage, params, Clock(), frontendUrls, applicationDetailsProvider, credentialsRepository, clientConfig),
                    5 to network.provideRcFrontendClient(uiLanguage, params, Clock(), frontendUrls, applicationDetailsProvider, credentialsRepository, clientConfig),
                ),
            )
        }
        /**
         * A LocaleInfo built the same way as the one inside commonParamsProvider, but a separate
         * instance. Reading it builds properties.
         */
        override val localeInfo: LocaleInfo by lazy { LocaleInfo(context, JsonFieldHelper(properties)) }
        /**
         * loginController and domikLoginHelper share clientChooser, and loginController also takes
         * accountsUpdater.
         */
        override val loginController: LoginController by lazy { LoginController(clientChooser, accountsUpdater) }
        override val hashEncoder: HashEncoder by lazy { HashEncoder() }
        override val socialReporter: SocialEventReporter by lazy { SocialEventReporter(reportEventReporter, featureFlags) }
        override val phonishReporter: PhonishReporter by lazy { PhonishReporter(reportEventReporter, featureFlags) }
        /**
         * Built like the cookie sign-in: the same location and account-saving use cases, plus its
         * own code-exchange request.
         */
        override val authByCodeUseCase: AuthByCodeUseCase by lazy {
            AuthByCodeUseCase(
                dispatchers, saveLocationIdUseCase, saveModernAccountUseCase,
                GetMasterTokenByCodeRequest(
                    dispatchers, okHttpRequestUseCase, responseListener, GetMasterTokenByCodeRequest.ResponseTransformer(),
                    GetMasterTokenByCodeRequest.ResultTransformer(),
                    GetMasterTokenByCodeRequest.RequestFactory(requestCreator, commonBackendQuery), tombstones,
                ),
                credentialsRepository, environmentDataMapper,
            )
        }
        override val authorizeByMailOAuthTaskIdUseCase: AuthorizeByMailOAuthTaskIdUseCase by lazy {
            AuthorizeByMailOAuthTaskIdUseCase(
                dispatchers, saveModernAccountUseCase,
                GetMasterTokenByMailishSocialTaskIdRequest(
                    dispatchers, okHttpRequestUseCase, responseListener,
                    GetMasterTokenByMailishSocialTaskIdRequest.ResponseTransformer(),
                    GetMasterTokenByMailishSocialTaskIdRequest.ResultTransformer(),
                    GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory(requestCreator, commonBackendQuery), tombstones,
                ),
                credentialsRepository, environmentDataMapper,
            )
        }
        /**
         * This RegisterPhonishUseCase is built only here and is reached only through
         * DomikLoginHelper.
         */
        override val domikLoginHelper: DomikLoginHelper by lazy {
            val registerPhonishUseCase = RegisterPhonishUseCase(
                dispatchers,
                RegisterPhonishRequest(
                    dispatchers, okHttpRequestUseCase, responseListener, RegisterPhonishRequest.RegisterPhonishResponseTransformer(clock),
                    RegisterPhonishRequest.RegisterPhonishExecutor(requestCreator, commonBackendQuery),
                ),
                environmentDataMapper, PassportResponseMapper(Json { ignoreUnknownKeys = true }),
            )
            DomikLoginHelper(clientChooser, properties, loginController, registerPhonishUseCase)
        }
        override val smsCodeVerificationRequest: SmsCodeVerificationRequest by lazy {
            // Only the request stack; it is exposed directly for callers to run.
            SmsCodeVerificationRequest(
                dispatchers, okHttpRequestUseCase, responseListener, SmsCodeVerificationRequest.ResultHandler(),
                SmsCodeVerificationRequest.RequestExecutor(requestCreator, commonBackendQuery),
            )
        }
        override val smsSender: AccountSelector by lazy {
            // smsSender holds an AccountSelector over the phone confirmation request, and
            // requestSmsUseCase reuses it.
            val phoneConfirmationUseCase = PhoneConfirmationUseCase(
                dispatchers, okHttpRequestUseCase, responseListener, PhoneConfirmationUseCase.PhoneConfirmationResultTransformer(),
                PhoneConfirmationUseCase.PhoneConfirmationRequestExecutor(requestCreator, commonBackendQuery),
            )
            AccountSelector(dispatchers, phoneConfirmationUseCase, applicationDetailsProvider, environmentDataMapper)
        }
        override val suggestedLanguageUseCase: LogoutUseCase2 by lazy {
            // suggestedLanguageUseCase holds a LogoutUseCase2 over a new LanguageSource and the
            // suggested-language request, and requestSmsUseCase reuses it too.
            LogoutUseCase2(
                dispatchers, LanguageSource(context, JsonFieldHelper(properties)),
                SuggestedLanguageRequest(
                    dispatchers, okHttpRequestUseCase, responseListener, SuggestedLanguageRequest.Request(requestCreator, commonBackendQuery),
                ),
                LocaleReporter(reportEventReporter, featureFlags), environmentDataMapper,
            )
        }
        override val requestSmsUseCase: RequestSmsUseCase by lazy {
            val countrySuggestionUseCase = CountrySuggestionUseCase(
                dispatchers,
                CountrySuggestionRequest(
                    dispatchers, okHttpRequestUseCase, responseListener, CountrySuggestionRequest.Request(requestCreator, commonBackendQuery),
                ),
                environmentDataMapper,
            )
            // Reading requestSmsUseCase builds smsSender, localeInfo and suggestedLanguageUseCase
            // if they are not built yet. The country suggestion use case exists only inside it.
            RequestSmsUseCase(smsSender, localeInfo, ErrorMessageFormatter(), suggestedLanguageUseCase, countrySuggestionUseCase, dispatchers)
        }
        override val validatePhoneNumberRequest: ValidatePhoneNumberRequest by lazy {
            ValidatePhoneNumberRequest(
                dispatchers, okHttpRequestUseCase, responseListener, ValidatePhoneNumberRequest.ResultTransformer(),
                ValidatePhoneNumberRequest.RequestFactory(requestCreator, commonBackendQuery),
            )
        }

        /** The front-end pages of each environment, as the network module binds them (also the back-end's base URL). */
        private val frontendUrls by lazy {
            // Reading this builds clientConfig and reads propertiesImpl and the flag resolver.
            NetworkRequestConfig(
                PropertiesStateHolder(propertiesImpl), clientConfig, flagRepository,
                ResourceProvider2(context.resources), ConfigTemplate(),
            )
        }

        /**
         * Uses a new ContextConfig; slothDependenciesFactory builds another one for its
         * SlothUrlPolicy.
         */
        override val webUrlChecker: WebUrlChecker by lazy { WebUrlChecker(UrlChecker(ContextConfig(context))) }

        override val getAuthorizationUrlUseCase: GetAuthorizationUrlUseCase by lazy {
            // Shared by personProfileHelper, challengeHandler, AuthUrlProvider and the QR,
            // show-code and scope URL use cases.
            GetAuthorizationUrlUseCase(
                dispatchers, accountsRetriever, frontendUrls,
                AuthorizeByXTokenRequest(
                    dispatchers, okHttpRequestUseCase, responseListener,
                    AuthorizeByXTokenRequest.AuthorizeByXTokenRequestFactory(requestCreator, commonBackendQuery), tombstones,
                ),
                AuthReporter(reportEventReporter, featureFlags), environmentDataMapper,
            )
        }

        override val getCookieUseCase: GetCookieUseCase by lazy {
            // The cookie-by-token use case is built only here. getCookieUseCase is then read by
            // the sloth AuthCookieProvider.
            val getCookieByTokenUseCase = GetCookieByTokenUseCase(
                dispatchers, accountsRetriever,
                GetCookieByTokenRequest(
                    dispatchers, okHttpRequestUseCase, responseListener,
                    GetCookieByTokenRequest.RequestExecutor(requestCreator, commonBackendQuery), tombstones,
                ),
                environmentDataMapper, UidReporter(reportEventReporter),
            )
            GetCookieUseCase(dispatchers, getCookieByTokenUseCase, WebAmReporter(reportEventReporter, featureFlags))
        }

        override val personProfileHelper: PersonProfileHelper by lazy {
            // Shares accountsRetriever, clientChooser, frontendUrls and getAuthorizationUrlUseCase
            // with the rest of the graph.
            PersonProfileHelper(accountsRetriever, clientChooser, frontendUrls, getAuthorizationUrlUseCase)
        }

        override val challengeHandler: ChallengeHandler by lazy {
            // Reads stored client tokens through databaseHelper.clientTokenDao(), which queries
            // the same tokens table that putClientToken writes. It also takes accountsUpdater,
            // databaseHelper and the push objects for what a fetch changes.
            val fetchClientTokenUseCase = FetchClientTokenUseCase(
                dispatchers, propertiesImpl, databaseHelper.clientTokenDao(), accountsUpdater,
                GetClientOrMasterTokenByMasterTokenRequest(
                    dispatchers, okHttpRequestUseCase, responseListener,
                    GetClientOrMasterTokenByMasterTokenRequest.HttpResponseTransformer(),
                    GetClientOrMasterTokenByMasterTokenRequest.ResultTransformer(),
                    GetClientOrMasterTokenByMasterTokenRequest.RequestFactory(requestCreator, commonBackendQuery), tombstones,
                ),
                databaseHelper, pushService, accountEventReporter, PushSubscriber(subscriptionDao), environmentDataMapper,
            )
            // The challenge use case gets client tokens through fetchClientTokenUseCase, and a new
            // BaseWebViewFragment over the shared dispatchers and accountsRetriever.
            val challengeUseCase = ChallengeUseCase(
                dispatchers,
                GetChallengeRequest(
                    dispatchers, okHttpRequestUseCase, responseListener,
                    GetChallengeRequest.RequestExecutor(requestCreator, commonBackendQuery),
                ),
                frontendUrls, BaseWebViewFragment(dispatchers, accountsRetriever), fetchClientTokenUseCase,
                applicationDetailsProvider, environmentDataMapper,
            )
            // Uses another new LanguageSource and the shared getAuthorizationUrlUseCase and
            // frontendUrls.
            ChallengeHandler(
                frontendUrls, challengeUseCase, getAuthorizationUrlUseCase,
                LanguageSource(context, JsonFieldHelper(properties)), flagRepository,
                UidEventReporter(reportEventReporter, featureFlags),
            )
        }
        // The web pages' (sloth) screens, as the app and network modules bind their objects.
        private val uiLanguage by lazy { LanguageSource(context, JsonFieldHelper(properties)) }
        /**
         * Built with the same arguments as metricaReporter's AnalyticsParams but as a separate
         * instance. It is shared by clientChooser, urlRestorer, the sloth analytics and
         * debugInfoProvider.
         */
        private val slothAnalyticsParams by lazy {
            AnalyticsParams(context, analyticalIdentifiersProvider, properties.deviceGeoLocation, properties.applicationClid)
        }
        /**
         * One UrlRestorer for the QR, show-code and picture-push use cases and for
         * AuthUrlProvider.
         */
        private val urlRestorer by lazy { UrlRestorer(context, slothAnalyticsParams, JsonFieldHelper(properties), applicationDetailsProvider) }
        private val accountDroppingInteractor by lazy {
            // Used by the QR and scope sign-in URL use cases, and built over databaseHelper,
            // accountsRetriever and its own ClientTokenDroppingInteractor.
            AccountDroppingInteractor(
                databaseHelper, accountsRetriever,
                ClientTokenDroppingInteractor(databaseHelper, eventReporter, PushSubscriber(subscriptionDao), pushService),
            )
        }

        override val slothDependenciesFactory: SlothDependenciesFactory by lazy {
            // One ScopeUrlUseCase serves both ScopeAuthUrlUseCase and AuthUrlProvider.
            val scopeUrlUseCase = ScopeUrlUseCase(dispatchers, uiLanguage, frontendUrls)
            // The QR and show-code use cases are wrapped in their retrying forms on the shared
            // dispatchers.
            val authUrlProvider = AuthUrlProvider(
                getAuthorizationUrlUseCase,
                AuthQrUseCase.AuthQrRetryingUseCase(
                    dispatchers, AuthQrUseCase(dispatchers, urlRestorer, accountDroppingInteractor, getAuthorizationUrlUseCase, uiLanguage),
                ),
                ShowAuthCodeUseCase.ShowAuthCodeRetryingUseCase(
                    dispatchers, ShowAuthCodeUseCase(dispatchers, urlRestorer, getAuthorizationUrlUseCase, uiLanguage),
                ),
                ScopeAuthUrlUseCase(dispatchers, getAuthorizationUrlUseCase, uiLanguage, accountDroppingInteractor, scopeUrlUseCase),
                scopeUrlUseCase,
                PicturePushUrlUseCase(dispatchers, urlRestorer),
                urlRestorer,
            )
            // Reading this builds authByCookieUseCase, getCookieUseCase and clientConfig. URL
            // checks use a new UrlChecker over a new ContextConfig.
            SlothDependenciesFactory(
                context, dispatchers, CookieAuthDelegate(authByCookieUseCase), authUrlProvider, BaseUrlProviderImpl(frontendUrls),
                flagRepository, SlothMetricaReporter(metricaReporter, featureFlags), uiLanguage,
                SlothAnalyticsProvider(slothAnalyticsParams, applicationDetailsProvider, commonParamsProvider, propertiesImpl),
                SlothUrlPolicy(clientConfig, UrlChecker(ContextConfig(context))), AuthCookieProvider(getCookieUseCase),
                ConnectionInfoProvider(context),
            )
        }

        /** As the network module chooses the WebAuthn client: Google's where Google services are, else the stub. */
        private val webAuthnClient by lazy {
            if (ConnectivityUtils.hasGoogleServices(context)) WebAuthnClientImpl(flagRepository) else StubWebAuthnClient()
        }
        private val errorReporter by lazy { ErrorReporter(reportEventReporter) }

        override val slothStandalonePerformConfiguration: SlothDependenciesFactory2 by lazy {
            // The three WebAuthn performers share webAuthnClient and errorReporter, and reading
            // this builds credentialManagerInterface.
            SlothDependenciesFactory2(
                PrimarySlothPerformBinder(
                    AppSignaturePerformer(context), EulaTextsPerformer(SlothEulaSupport(context, propertiesImpl)),
                    PhoneRegionPerformer(context), XTokenClientIdPerformer(propertiesImpl),
                    CredentialManagerSavePerformer(credentialManagerInterface, context),
                    WebAuthnAuthenticatePerformer(webAuthnClient, errorReporter), WebAuthnRegisterPerformer(webAuthnClient, errorReporter),
                    WebAuthnAvailabilityPerformer(webAuthnClient, propertiesImpl, errorReporter),
                )
            )
        }

        override val debugInfoProvider: DebugInfoProvider by lazy {
            // Its ExperimentsHolder is built the same way as flagRepository's but is a separate
            // instance.
            DebugInfoProvider(
                context.packageName, context.packageManager, slothAnalyticsParams, accountManagerHelper, accountsRetriever,
                ExperimentsHolder(ExperimentsHolder.create(context)), responseMapper,
            )
        }

        /**
         * Exposed as getLocationIdUseCase, and holds a GetAccountIdUseCase over accountsRetriever.
         */
        override val getLocationIdUseCase: GetAccountIdUseCase by lazy { GetAccountIdUseCase(dispatchers, accountsRetriever) }

        override val tryAddPlusDeviceUseCase: TryAddPlusDeviceUseCase by lazy {
            // The request maps errors through a new ErrorMapper over the shared tombstones.
            TryAddPlusDeviceUseCase(
                dispatchers,
                TryAddPlusDeviceRequest(
                    dispatchers, okHttpRequestUseCase, responseListener,
                    TryAddPlusDeviceRequest.BindingCheckRequester(requestCreator, commonBackendQuery),
                    TryAddPlusDeviceRequest.ResponseParser(), TryAddPlusDeviceRequest.ResultTransformer(),
                    ErrorMapper(dispatchers, tombstones),
                ),
                accountsRetriever, environmentDataMapper, DeviceReporter(reportEventReporter, featureFlags),
            )
        }
        /**
         * A separate WebAmReporter from the one inside getCookieUseCase, built with the same
         * arguments.
         */
        override val webAmReporter: WebAmReporter by lazy { WebAmReporter(reportEventReporter, featureFlags) }

        // The account upgrade: its page's URL (the completion status request), and what the user's choice leaves in the account's stash.
        private val accountUpgradeReporter by lazy { AccountUpgradeReporter(reportEventReporter, featureFlags) }
        /**
         * One CommonUpgrader, over accountsUpdater and clock, serves both the success and the
         * refuse use cases.
         */
        private val commonUpgrader by lazy { CommonUpgrader(accountsUpdater, clock) }
        private val accountUpgradeLaunchUseCase by lazy {
            // accountUpgradeLaunchUseCase is private and is reached only through
            // viewModelsFactory.
            val completeStatusRequest = CompleteStatusRequest(
                dispatchers, okHttpRequestUseCase, responseListener,
                CompleteStatusRequest.RequestFactory(requestCreator, commonBackendQuery), ErrorMapper(dispatchers, tombstones),
            )
            AccountUpgradeLaunchUseCase(
                dispatchers,
                DatabaseUpgrader(accountsRetriever, completeStatusRequest, environmentDataMapper, localeInfo),
                accountsRetriever,
                accountUpgradeReporter,
            )
        }
        override val accountUpgradeSuccessUseCase: MarkUpgradeNotNeededUseCase by lazy {
            MarkUpgradeNotNeededUseCase(dispatchers, commonUpgrader, accountsRetriever)
        }
        override val accountUpgradeRefuseUseCase: AccountUpgradeRefuseUseCase by lazy {
            AccountUpgradeRefuseUseCase(dispatchers, accountsRetriever, commonUpgrader, accountUpgradeReporter)
        }
        override val viewModelsFactory: ViewModelProvider.Factory
            get() = viewModelFactory {
                // viewModelsFactory is a getter, so each read returns a new factory. Every view
                // model it makes shares the one lazy accountUpgradeLaunchUseCase.
                initializer { AccountUpgradeViewModel(accountUpgradeLaunchUseCase) }
            }

        /**
         * Built on each call and bound to the caller's events. The change-password and popup-size
         * performers get those events, a new ChangePasswordUseCase is made each time, and
         * webAuthnClient is shared.
         */
        override fun createWebCardPerformConfiguration(events: WebCardEvents) = WebCardSlothPerformConfiguration(
            WebCardPerformerModule(
                WebCardChangePasswordPerformer(events, ChangePasswordUseCase(dispatchers, context, accountsRetriever, clientChooser)),
                WebCardPopupSizePerformer(events, flagRepository),
                PhoneRegionPerformer(context),
                EulaTextsPerformer(SlothEulaSupport(context, propertiesImpl)),
                WebAuthnAvailabilityPerformer(webAuthnClient, propertiesImpl, errorReporter),
            )
        )
    }

    /** The library's events go to the analytics library's main reporter (events, errors). */
    private object MetricaReporter : IReporterYandex {
        /**
         * Both regular and statbox events go to AppMetrica.reportEvent with the same name and
         * attributes.
         */
        override fun reportEvent(eventName: String, attributes: Map<String, Any>) =
            AppMetrica.reportEvent(eventName, attributes)

        override fun reportStatboxEvent(eventName: String, attributes: Map<String, Any>) =
            AppMetrica.reportEvent(eventName, attributes)

        /**
         * The message serves as both the error's group identifier and its text.
         */
        override fun reportError(message: String, error: Throwable?) =
            AppMetrica.reportError(message, message, error)

        /**
         * All unhandled exceptions share the identifier "unhandled", with the exception's toString
         * as the text.
         */
        override fun reportUnhandledException(exception: Throwable) =
            AppMetrica.reportError("unhandled", exception.toString(), exception)

        override fun reportRtmError(event: RtmErrorEvent) = Unit

        override fun putAppEnvironmentValue(key: String, value: String?) = Unit

        override fun clearAppEnvironment() = Unit
    }
}
