package com.lanvivan.app

import analytics.AnalyticsParams
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.analytics13.ControlParams
import app.analytics14.TrackerHolder
import app.http.settings.HeaderProvider
import app.version.AccountUpgradeReporter
import app.version.setAppResValues
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.R
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.analytics.RtmEventFactory
import com.lanvivan.core.test.TestHacks
import com.lanvivan.core.test.enpoint.Endpoint
import com.lanvivan.utils.test.Enableable
import feature.toggle.AppSettings
import initializer.AppInitializer
import okhttp3.OkHttpClient
import uuid.InitUuidToggle
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/**
 * The application. The Hilt base builds [DaggerLanvivanComponent] and injects these fields (through
 * [LanvivanMembersInjector]) before [BaseApplication.onCreate] runs the rest of the start.
 */
class Lanvivan : LanvivanApplicationBase(), Configuration.Provider {

    @Inject
    lateinit var initUuidToggle: InitUuidToggle

    @Inject
    lateinit var initBooksMigration: Enableable

    @Inject
    lateinit var headerProvider: HeaderProvider

    @Inject
    lateinit var rtmEventFactory: RtmEventFactory

    @Inject
    lateinit var appInitializer: AppInitializer

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    var httpClientBuilder: OkHttpClient.Builder? = null
        @Inject set

    // WorkManager builds its workers (the sync and download jobs) through the injected factory.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    // The component is built and the fields injected by LanvivanApplicationBase.onCreate; the
    // settings that the mappers read take the injected toggle before any component uses them.
    override fun setupInjection() {
        AppSettings.toggle = initUuidToggle
        // Shared images go out through the manifest's file provider, named by this string.
        setAppResValues(AccountUpgradeReporter(R.string.file_provider_authority))
    }

    // The stored session is read back once the analytics it reports to are set up, before the
    // launch screen asks whether one is open.
    override fun onCreate() {
        super.onCreate()
        runBlocking { (SessionStorageProvider.storageFor(this@Lanvivan) as SessionManagerImpl).restoreSession() }
    }

    override fun setupComponents() {
        if (::appInitializer.isInitialized) appInitializer.initialize(this)
    }

    override fun setupAnalytics() {
        AppAnalytics.initialize(this, headerProvider, rtmEventFactory)
        // The views' click and screen events (covers, reader settings, resumed screens) go to the
        // analytics as control presses and shown screens.
        TrackerHolder.setTrackers(
            clickTracker = { control, type, id, params ->
                AppAnalytics.trackControlPressed(ControlParams(params, control, type, id))
            },
            screenTracker = { screen, _ -> AppAnalytics.trackScreenShown(AnalyticsParams(screen)) },
        )
    }

    companion object {
        /** The back-end the clients talk to: the one the test settings chose, else production. */
        fun getCurrentEndpoint(): Endpoint = TestHacks.endpoint

        /** The platform HTTP stack's user agent, which the analytics' real-time config reports. */
        fun getUserAgent(): String = System.getProperty("http.agent").orEmpty()
    }
}
