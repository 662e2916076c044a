/*
 * Dagger module that builds the shared objects of the account code: one Json instance, account
 * storage and update helpers, analytics and reporting wrappers, experiment state, and clipboard,
 * notification and sync helpers. Methods marked @Singleton run at most once per component, and
 * their result is shared. Unmarked ones run again on each injection. Providers feed each other
 * through the graph: AccountManagerHelper goes into AccountsUpdater2 and DebugInfoProvider,
 * AccountsUpdater2 goes into AccountsBackgroundUpdater, and the CommonConfig from provideClock
 * goes into the account, experiment and sync helpers. A subclass can override the open providers
 * to supply other objects.
 */
package com.yandex.passport.internal.di.module

import android.accounts.AccountManager
import android.content.ClipboardManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.yandex.passport.R
import com.yandex.passport.api.limited.LimitedApi
import com.yandex.passport.common.ApplicationInfo2
import com.yandex.passport.common.CommonConfig
import com.yandex.passport.common.analytics.AnalyticsParams
import com.yandex.passport.common.analytics.AppMetricaIdentifiersLoader
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.common.permission.PermissionChecker
import com.yandex.passport.common.time.TimeUtils
import com.yandex.passport.data.network.core.AuthApi
import com.yandex.passport.internal.account.CurrentAccountStorage
import com.yandex.passport.internal.analytics.AnalyticsReporter
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.clipboard.ClipboardCopier
import com.yandex.passport.internal.clipboard.ClipboardCopier2
import com.yandex.passport.internal.core.accounts.AccountManagerHelper
import com.yandex.passport.internal.core.accounts.AccountRecord
import com.yandex.passport.internal.core.accounts.AccountsBackgroundUpdater
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.core.accounts.AccountsSource
import com.yandex.passport.internal.core.accounts.AccountsUpdater2
import com.yandex.passport.internal.core.accounts.MemberAccountRepository
import com.yandex.passport.internal.core.announcing.AccountAnnouncingCoordinator
import com.yandex.passport.internal.core.sync.SyncHelper
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.flags.experiments.ExperimentCondition
import com.yandex.passport.internal.flags.experiments.ExperimentsGroup
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage
import com.yandex.passport.internal.helper.AccountHelper
import com.yandex.passport.internal.network.mappers.PassportResponseMapper
import com.yandex.passport.internal.network.mappers.ResponseMapper
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.provider.communication.CommunicationSource
import com.yandex.passport.internal.provider.communication.PushVpnGateway
import com.yandex.passport.internal.push.NotificationHelper
import com.yandex.passport.internal.push.PushService
import com.yandex.passport.internal.report.CommonParamsProvider
import com.yandex.passport.internal.report.EventReporter2
import com.yandex.passport.internal.report.MetricaReporter
import com.yandex.passport.internal.report.reporters.AccountEventReporter
import com.yandex.passport.internal.report.reporters.AccountReporter
import com.yandex.passport.internal.report.reporters.ActionReporter
import com.yandex.passport.internal.report.reporters.KeyValueReporter
import com.yandex.passport.internal.report.reporters.ParamsReporter
import com.yandex.passport.internal.sloth.SlothMetricaReporter
import com.yandex.passport.internal.storage.PreferenceStorage
import com.yandex.passport.internal.usecase.GetAllUserInfoUseCase
import com.yandex.passport.internal.usecase.RevokeMasterTokenUseCase
import com.yandex.passport.internal.util.DebugInfoProvider
import com.yandex.passport.common.ui.lang.UiLanguage
import com.yandex.passport.sloth.dependencies.SlothMetricaReporterDelegate
import dagger.Module
import dagger.Provides
import io.appmetrica.analytics.IReporterYandex
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

@Module
internal open class AppModule {

    /**
     * Unscoped, so each injection gets a new PassportResponseMapper, all built on the one Json
     * from provideJson.
     */
    @Provides
    fun provideUserInfoMapper(json: Json): PassportResponseMapper {
        return PassportResponseMapper(json)
    }

    /**
     * One Json for the whole graph. With ignoreUnknownKeys set, decoding skips input fields that
     * the target class does not declare instead of throwing.
     */
    @Provides
    @Singleton
    fun provideJson(): Json {
        // The lambda applies configureJson to the builder.
        return Json { configureJson(this) }
    }

    private fun configureJson(jsonBuilder: JsonBuilder) {
        jsonBuilder.ignoreUnknownKeys = true
    }

    @Provides
    @Singleton
    open fun provideAccountsRetriever(
        immediateAccountsRetriever: AccountRecord,
        bootstrapHelper: AccountHelper,
    ): AccountsRetriever {
        return AccountsRetriever(immediateAccountsRetriever, bootstrapHelper)
    }

    /**
     * Open and singleton, so every consumer, including provideAccountsBackgroundUpdater, shares
     * one AccountsUpdater2.
     */
    @Provides
    @Singleton
    open fun provideAccountsUpdater(
        androidAccountManagerHelper: AccountManagerHelper,
        accountsChangesAnnouncer: AccountAnnouncingCoordinator,
        eventReporter: EventReporter,
        revokeMasterTokenUseCase: RevokeMasterTokenUseCase,
        stashReporter: KeyValueReporter,
        masterTokenReporter: AccountEventReporter,
        updateReporter: ActionReporter,
        properties: PassportPropertiesImpl,
        databaseHelper: DatabaseHelper,
        delayedAccountReporter: AccountReporter,
        currentAccountStorage: CurrentAccountStorage,
        accountMapper: ResponseMapper,
    ): AccountsUpdater2 {
        // Arguments are positional, so their order must follow the AccountsUpdater2 constructor
        // and not this parameter list: revokeMasterTokenUseCase, declared fourth here, is passed
        // tenth, after delayedAccountReporter.
        return AccountsUpdater2(
            androidAccountManagerHelper,
            accountsChangesAnnouncer,
            eventReporter,
            stashReporter,
            masterTokenReporter,
            updateReporter,
            properties,
            databaseHelper,
            delayedAccountReporter,
            revokeMasterTokenUseCase,
            currentAccountStorage,
            accountMapper
        )
    }

    /**
     * Scopes and dispatchers come from the bindings in CoroutineModule.
     */
    @Provides
    @Singleton
    fun provideAnalyticsIdentifiersProvider(
        applicationContext: Context,
        coroutineScopes: CoroutineScopes,
        coroutineDispatchers: CoroutineDispatchers,
    ): AppMetricaIdentifiersLoader {
        return AppMetricaIdentifiersLoader(applicationContext, coroutineScopes, coroutineDispatchers)
    }

    /**
     * The device geo location and application clid are read from the properties only once, when
     * this singleton is first built.
     */
    @Provides
    @Singleton
    open fun provideAnalyticsHelper(
        applicationContext: Context,
        identifiersProvider: AppMetricaIdentifiersLoader,
        properties: PassportPropertiesImpl,
    ): AnalyticsParams {
        return AnalyticsParams(
            applicationContext,
            identifiersProvider,
            properties.deviceGeoLocation,
            properties.applicationClid
        )
    }

    /**
     * Wraps the IReporterYandex bound elsewhere in the graph, and provideEventReporter builds on
     * this wrapper.
     */
    @Provides
    @Singleton
    fun provideMetricaWrapper(reporter: IReporterYandex): AnalyticsReporter {
        return AnalyticsReporter(reporter)
    }

    @Provides
    @Singleton
    fun provideAndroidAccountManagerHelper(
        applicationContext: Context,
        masterTokenEncrypter: AccountsSource,
        eventReporter: EventReporter,
        stashReporter: KeyValueReporter,
        preferenceStorage: PreferenceStorage,
        clock: CommonConfig,
        masterTokenTombstoneManager: AuthApi,
        databaseHelper: DatabaseHelper,
        delayedAccountReporter: AccountReporter,
    ): AccountManagerHelper {
        // AccountManager.get returns the system account manager for this context, and the helper
        // receives both the manager and the context.
        val manager = AccountManager.get(applicationContext)
        return AccountManagerHelper(
            manager,
            masterTokenEncrypter,
            applicationContext,
            eventReporter,
            stashReporter,
            preferenceStorage,
            clock,
            masterTokenTombstoneManager,
            databaseHelper,
            delayedAccountReporter
        )
    }

    /**
     * Consumers asking for ClipboardCopier share the one ClipboardCopier2 instance kept here.
     */
    @Provides
    @Singleton
    fun provideClipboardHelper(impl: ClipboardCopier2): ClipboardCopier {
        return impl
    }

    /**
     * Nullable because ContextCompat.getSystemService returns null when the service is
     * unavailable, so consumers must handle a missing clipboard.
     */
    @Provides
    @Singleton
    fun provideClipboardManager(context: Context): ClipboardManager? {
        return ContextCompat.getSystemService(context, ClipboardManager::class.java)
    }

    /**
     * The CommonConfig passed as the clock to the account, experiment and sync helpers.
     * provideTimeSource creates a separate instance.
     */
    @Provides
    @Singleton
    fun provideClock(): CommonConfig {
        return CommonConfig()
    }

    @Provides
    @Singleton
    fun provideAppInfoHelper(
        context: Context,
        analyticsHelper: AnalyticsParams,
        androidAccountManagerHelper: AccountManagerHelper,
        accountsRetriever: AccountsRetriever,
        experimentsHolder: ExperimentsHolder,
        accountMapper: ResponseMapper,
    ): DebugInfoProvider {
        // Package name and package manager are taken from the injected context at build time.
        return DebugInfoProvider(
            context.packageName,
            context.packageManager,
            analyticsHelper,
            androidAccountManagerHelper,
            accountsRetriever,
            experimentsHolder,
            accountMapper
        )
    }

    @Provides
    @Singleton
    fun provideEventReporter(
        analyticsTrackerWrapper: AnalyticsReporter,
    ): EventReporter {
        return EventReporter(analyticsTrackerWrapper)
    }

    @Provides
    @Singleton
    fun provideExperimentsCurrentSession(
        applicationContext: Context,
    ): ExperimentsStorage {
        // ExperimentsStorage.create builds the backing store from the context, and the constructor
        // wraps it. The result is shared with provideExperimentsHolder.
        return ExperimentsStorage(
            ExperimentsStorage.create(applicationContext)
        )
    }

    /**
     * Unscoped: each injection gets a new ExperimentCondition made from a fixed number and the
     * package name, held in a variable named userAgent.
     */
    @Provides
    fun provideExperimentsConfig(applicationContext: Context): ExperimentCondition {
        val userAgent = applicationContext.packageName
        return ExperimentCondition(75009, userAgent)
    }

    @Provides
    @Singleton
    fun provideExperimentsHolder(
        applicationContext: Context,
        clock: CommonConfig,
        experimentsFilter: ExperimentsGroup,
        experimentReporter: ParamsReporter,
        commonParamsProvider: CommonParamsProvider,
        experimentsCurrentSession: ExperimentsStorage,
    ): ExperimentsHolder {
        // ExperimentsHolder.create gives a context-based store as the second argument, and the
        // session storage from provideExperimentsCurrentSession goes last. The holder also feeds
        // DebugInfoProvider.
        return ExperimentsHolder(
            clock,
            ExperimentsHolder.create(applicationContext),
            experimentsFilter,
            experimentReporter,
            commonParamsProvider,
            experimentsCurrentSession
        )
    }

    @Provides
    @Singleton
    fun provideCommunicationProvider(
        impl: CommunicationSource,
    ): PushVpnGateway = impl

    /**
     * The syncPeriod flag is resolved and converted to milliseconds only once, when this singleton
     * is built. A later change to the flag does not reach this instance.
     */
    @Provides
    @Singleton
    fun provideAccountsBackgroundUpdater(
        accountsUpdater: AccountsUpdater2,
        clock: CommonConfig,
        getAllUserInfoUseCase: GetAllUserInfoUseCase,
        databaseHelper: DatabaseHelper,
        uiLanguageProvider: UiLanguage,
        flagRepository: ExperimentAwareFlagResolver,
        memberAccountRepository: MemberAccountRepository,
        userInfoMapper: PassportResponseMapper,
    ): AccountsBackgroundUpdater {
        // memberAccountRepository comes before uiLanguageProvider to match the positional
        // constructor order, and userInfoMapper is passed by name.
        return AccountsBackgroundUpdater(
            TimeUtils.toMillis(flagRepository.resolve(FeatureFlags.syncPeriod)),
            accountsUpdater,
            clock,
            getAllUserInfoUseCase,
            databaseHelper,
            memberAccountRepository,
            uiLanguageProvider,
            userInfoMapper = userInfoMapper
        )
    }

    @Provides
    @Singleton
    fun provideNotificationHelper(
        @Suppress("UNUSED_PARAMETER") scheduler: PushService,
        context: Context,
    ): NotificationHelper {
        // NotificationManagerCompat.from wraps the notification service of the given context.
        return NotificationHelper(
            NotificationManagerCompat.from(context),
        )
    }

    @Provides
    @Singleton
    fun providePermissionChecker(context: Context): PermissionChecker {
        return PermissionChecker(context)
    }

    /**
     * Any request for EventReporter2 receives the MetricaReporter instance.
     */
    @Provides
    @Singleton
    fun provideReporter(metricaReporter: MetricaReporter): EventReporter2 = metricaReporter

    /**
     * Unscoped binding, so whether the delegate is shared depends only on how SlothMetricaReporter
     * itself is scoped.
     */
    @Provides
    fun provideSlothReportDelegate(slothReportDelegateImpl: SlothMetricaReporter): SlothMetricaReporterDelegate =
        slothReportDelegateImpl

    @Provides
    @Singleton
    fun provideSyncHelper(
        applicationContext: Context,
        clock: CommonConfig,
        flagRepository: ExperimentAwareFlagResolver,
    ): SyncHelper {
        // The content authority is read from a string resource. The period is the same syncPeriod
        // flag used for the background updater, fixed in milliseconds at build time.
        return SyncHelper(
            applicationContext,
            applicationContext.getString(R.string.passport_sync_adapter_content_authority),
            TimeUtils.toMillis(flagRepository.resolve(FeatureFlags.syncPeriod)),
            clock
        )
    }

    /**
     * Builds its own CommonConfig, separate from the one from provideClock, and returns it as
     * ApplicationInfo2. This compiles only because CommonConfig is a subtype of ApplicationInfo2.
     */
    @Provides
    @Singleton
    fun provideTimeSource(): ApplicationInfo2 {
        return CommonConfig()
    }

    // The limited API is never provided; the properties value is only read.
    @Provides
    @Singleton
    fun provideLimitedApi(properties: PassportPropertiesImpl): LimitedApi? {
        properties.forLimitedApi
        return null
    }
}
