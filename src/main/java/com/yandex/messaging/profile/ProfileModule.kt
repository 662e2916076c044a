/*
 * Dagger module that wires a profile's dependencies. It binds interfaces to existing
 * implementations, builds storage under the directory injected as "messenger_profile_path", and
 * chooses between variants by OS level, feature toggle or stored preferences. The main database is
 * wrapped so that createDatabase runs only when the wrapper calls its factory lambda. The logic
 * Handler and the logic CoroutineDispatcher both come from the single Looper named
 * "messenger_logic".
 */
package com.yandex.messaging.profile

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.common.ClipboardController
import app.config.parsing.OnlineLoggingExperiment
import app.experiments.ExperimentStore2
import app.factories.CoroutineDispatchers
import app.folders3.ProfileActionRunner
import app.push.CloudMessageActionsHandler
import app.push.CloudMessageProcessor
import app.report.ReportSender
import chat.contacts.ContactChangedObserver
import com.squareup.moshi.Moshi
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.MessengerEnvironment.PRODUCTION
import com.yandex.messaging.MessengerEnvironment.PRODUCTION_TEAM
import com.yandex.messaging.auth.AuthEnvironment
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.AppDatabaseRoom
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.internal.authorized.LifecycleDispatcher
import com.yandex.messaging.internal.authorized.UserComponentManager
import com.yandex.messaging.internal.authorized.online.OnlineLogger
import com.yandex.messaging.internal.authorized.online.OnlineLoggerImpl
import com.yandex.messaging.internal.authorized.online.OnlineLoggerNoOp
import com.yandex.messaging.internal.net.BroadcastNetworkMonitor
import com.yandex.messaging.internal.net.ConnectivityNetworkMonitor
import com.yandex.messaging.internal.net.NetworkClient
import com.yandex.messaging.internal.net.monitoring.NetworkStateAdapter
import com.yandex.messaging.internal.storage.DraftStorageImpl
import com.yandex.messaging.internal.storage.LazyAppDatabaseStorage
import com.yandex.messaging.internal.storage.MessengerStorage
import com.yandex.messaging.internal.storage.Named2
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import com.yandex.messaging.internal.storage.experiments.ExperimentsDatabaseRoom
import com.yandex.messaging.protojson.ProtoJsonMapper
import com.yandex.messaging.sdk.MessagingConfiguration
import debug.CursorDebugWrapper
import dagger.Lazy
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import messenger.hosts.HostResolver
import okhttp3.Call

@Module
internal class ProfileModule {
    /**
     * These one-line providers expose an injected implementation under its interface type, so
     * consumers depend only on the interface.
     */
    @Provides
    fun provideMessengerStorage(impl: StorageChangeNotifier): MessengerStorage = impl

    @Provides
    fun provideNamed2(impl: UserComponentManager): Named2 = impl

    @Provides
    fun provideContactChangedObserver(impl: DraftStorageImpl): ContactChangedObserver = impl

    @Provides
    fun provideCloudMessageProcessor(impl: CloudMessageActionsHandler): CloudMessageProcessor = impl

    @Provides
    fun provideProfileActionRunner(profileScope: ProfileCoroutineScope): ProfileActionRunner {
        // The runner receives the profile coroutine scope provided for this profile.
        return ProfileActionRunner(profileScope)
    }

    @Provides
    fun provideAppDatabase(
        context: Context,
        coroutineDispatchers: CoroutineDispatchers,
        @Named("messenger_profile_path") profilePath: File,
        moshi: Moshi,
        analytics: AppMetricaReporter,
        debugCursorController: CursorDebugWrapper,
        @Named("messenger_logic") logic: Looper
    ): AppDatabase {
        // Only a factory lambda is handed to LazyAppDatabaseStorage. The Room database is built
        // when that lambda is invoked, not when this provider runs.
        return LazyAppDatabaseStorage(coroutineDispatchers) {
            createDatabase(context, profilePath, moshi, analytics, debugCursorController, logic)
        }
    }

    @Provides
    fun provideClipboardController(context: Context) = ClipboardController(context)

    @Provides
    fun provideExperimentStore(context: Context, @Named("messenger_profile_path") profilePath: File): ExperimentStore2 {
        // The experiments database is a separate file named "ExperimentsDatabase" in the same
        // profile directory as "DatabaseV2".
        return ExperimentsDatabaseRoom.create(context, File(profilePath, "ExperimentsDatabase"))
    }

    @Provides
    @Named("messenger_logic")
    fun provideLogicDispatcher(@Named("messenger_logic") handler: Handler): CoroutineDispatcher {
        // Coroutines dispatched here are posted through the logic Handler onto the
        // "messenger_logic" looper. "Logic" is the name given to the dispatcher.
        return handler.asCoroutineDispatcher("Logic")
    }

    @Provides
    @Named("messenger_logic")
    fun provideLogicHandler(@Named("messenger_logic") looper: Looper) = Handler(looper)

    @Provides
    fun provideMessengerEnvironment(@Named("view_preferences") prefs: SharedPreferences): MessengerEnvironment {
        // -1 is the "not stored" sentinel for both keys.
        val env = prefs.getInt("environment", -1)
        val passportEnv = prefs.getInt("passport_user_env", -1)
        return if (env != -1) {
            // The stored value is used as an index into the enum constants. For example, if it
            // selects PRODUCTION and the passport env equals TeamProduction's integer, the result
            // is PRODUCTION_TEAM. Any other stored environment is returned unchanged, whatever the
            // passport env is.
            when (val environment = MessengerEnvironment.values()[env]) {
                PRODUCTION -> {
                    if (passportEnv == AuthEnvironment.TeamProduction.integer) {
                        PRODUCTION_TEAM
                    } else {
                        environment
                    }
                }
                else -> environment
            }
        } else {
            // With no stored environment the default is PRODUCTION. It is upgraded to
            // PRODUCTION_TEAM only when the passport env marks the team production account.
            if (passportEnv == AuthEnvironment.TeamProduction.integer) {
                PRODUCTION_TEAM
            } else {
                PRODUCTION
            }
        }
    }

    @Provides
    fun provideNetworkClient(
        context: Context,
        profileRemovedDispatcher: LifecycleDispatcher,
        analytics: AppMetricaReporter
    ): NetworkClient {
        // Devices below API level S get BroadcastNetworkMonitor, and S and newer get
        // ConnectivityNetworkMonitor. Both are built from the same three arguments.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            BroadcastNetworkMonitor(context, profileRemovedDispatcher, analytics)
        } else {
            ConnectivityNetworkMonitor(context, profileRemovedDispatcher, analytics)
        }
    }

    @Provides
    fun provideReportSender(
        environmentTypeMap: NetworkStateAdapter,
        httpCallFactory: Call.Factory,
        proto: ProtoJsonMapper,
        moshi: Moshi,
        @Named("user_agent") userAgent: String,
        messagingConfiguration: MessagingConfiguration,
        hostEnvironmentProvider: HostResolver
    ): ReportSender {
        // The tools host is passed as a lambda, so HostResolver is queried when ReportSender
        // invokes it rather than once at provision time.
        return ReportSender(environmentTypeMap,
            httpCallFactory,
            proto,
            moshi,
            userAgent,
            messagingConfiguration.originServiceId,
            toolsHostProvider = { hostEnvironmentProvider.getToolsHost() })
    }

    private fun createDatabase(
        context: Context,
        profilePath: File,
        moshi: Moshi,
        analytics: AppMetricaReporter,
        debugCursorController: CursorDebugWrapper,
        logicLooper: Looper
    ): AppDatabaseRoom {
        // The main database file is "DatabaseV2" under the profile path. It receives the logic
        // looper that was injected into provideAppDatabase.
        return AppDatabaseRoom.build(context,
            File(profilePath, "DatabaseV2"),
            moshi,
            analytics,
            debugCursorController,
            logicLooper)
    }

    @Provides
    fun provideOnlineLogger(
        onlineLoggingFeatureToggle: OnlineLoggingExperiment,
        impl: Lazy<OnlineLoggerImpl>
    ): OnlineLogger {
        // Because the implementation is injected through Lazy, OnlineLoggerImpl is only
        // constructed when the experiment is enabled. Otherwise the OnlineLoggerNoOp object is
        // returned.
        return if (onlineLoggingFeatureToggle.isEnabled()) {
            impl.get()
        } else {
            OnlineLoggerNoOp
        }
    }

    @Provides
    fun provideRegistrationResetListener(
        registrationController: RegistrationController
    ): RegistrationResetListener {
        // Each call wraps the injected RegistrationController in a fresh adapter.
        return RegistrationResetAdapter(registrationController)
    }

    @Provides
    fun provideProfileSelectionListener(
        impl: ProfileSwitcher
    ): ProfileSelectionListener = impl

    /**
     * Bridges the listener interface to RegistrationController: every reset resets registration.
     */
    private class RegistrationResetAdapter(
        private val registrationController: RegistrationController
    ) : RegistrationResetListener {
        override fun reset() {
            registrationController.resetRegistration()
        }
    }
}
