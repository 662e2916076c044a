/*
 * Application base whose onCreate runs the startup sequence in a fixed order: injection, the theme
 * receiver and book reader setup, then subclass components, logging, preferences, analytics,
 * platform services, the storage flag bridge, connectivity monitoring, theme and lifecycle
 * callbacks. Subclasses supply injection, components and analytics through the abstract hooks.
 * Shared state lives in process-wide objects such as Preferences and Logger, so later steps read
 * what earlier ones set. For example, applyTheme reads the stored theme only after initPreferences
 * has run.
 */
package com.lanvivan.app

import access.notifier.AccessLevelExpirationNotifier
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager.CONNECTIVITY_ACTION
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import app.broadcast.ReceiverFlow
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.notifier.ConnectivityNotifier
import com.lanvivan.core.account.session.storage.SessionPreferences
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.storage.preferences.PlayerPreferences
import com.lanvivan.core.storage.preferences.base.CommonPreferences
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.test.TestHacks
import com.lanvivan.reader.book.BookReader
import com.lanvivan.reader.book.ThemeBroadcastReceiver
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import app.lifecycle3.AppLifecycleManager2
import app.logging2.AppMetricaLogger
import app.logging2.FileLogger
import network.NetworkErrorChecker
import network.NetworkUtils
import app.platform.DeviceInfo
import platform.registerReceiverCompat
import prefs.PreferencesCallback
import app.prefs.PreferencesHolder
import app.imageloader.versionName
import app.version.initVersionName
import scope.ApplicationScope
import services.PlatformServices
import com.lanvivan.R

abstract class BaseApplication : Application() {
    /**
     * Holds no state of its own: reads and writes go straight to the static Preferences flag, so
     * both sides always see one value.
     */
    private class StorageCallback : PreferencesCallback {
        override var isStorageUnavailable: Boolean
            get() = Preferences.storageUnavailableExceptionOccurred
            set(value) {
                Preferences.storageUnavailableExceptionOccurred = value
            }
    }

    private fun registerStorageCallback() {
        PreferencesHolder.instance.setPreferences(StorageCallback())
    }

    abstract fun setupInjection()
    abstract fun setupComponents()

    protected open fun initLogging() {
        Logger.setMinPriority(Logger.Priority.DEBUG)
        Logger.setErrorFilter(::shouldReportError)
        Logger.addLoggers(
            AppMetricaLogger(),
            FileLogger()
        )
    }

    abstract fun setupAnalytics()

    /**
     * Keeps network failures out of error reporting by returning false for throwables that
     * NetworkErrorChecker classifies as network errors, and true for all others.
     */
    private fun shouldReportError(it: Throwable): Boolean {
        return !NetworkErrorChecker.isNetworkError(it)
    }

    private fun initPreferences() {
        SessionPreferences.init(this)
        CommonPreferences.init(this)
        Preferences.init(this)
        PlayerPreferences.init(this)
        // Reader preferences get the device class as tablet and phone flags read from resource
        // booleans.
        ReaderPreferences.init(this, resources.getBoolean(R.bool.is_tablet), resources.getBoolean(R.bool.is_phone))
        TestHacks.preferences?.init(this)
        PrefsRepository.getInstance().init(this)
        // Each observed access-level expiration clears the shown flag, so the expired-subscription
        // paywall notice can appear again.
        AccessLevelExpirationNotifier.observeExpirations().subscribe {
            Preferences.isPaywallSubscriptionExpiredShown = false
        }
    }

    private fun initPlatformServices() {
        // Runs only on Onyx devices at API 29 or higher; elsewhere platform services stay
        // uninitialized.
        if (DeviceInfo.isOnyxDevice() && Build.VERSION.SDK_INT >= 29) {
            PlatformServices.init()
        }
    }

    private fun startConnectivityMonitoring() {

        ReceiverFlow.broadcastFlow(
            context = applicationContext,
            intentFilter = IntentFilter(CONNECTIVITY_ACTION)
        )
            .onStart { emit(Intent()) }
            .onEach {
                ConnectivityNotifier.emitConnectivity(
                    isConnected = NetworkUtils.isConnected(this@BaseApplication),
                    hasInternetAccess = NetworkUtils.hasInternetAccess(this@BaseApplication)
                )
            }
            .launchIn(ApplicationScope)
    }

    override fun onCreate() {
        super.onCreate()
        initVersionName(versionName.orEmpty())
        // Installs an empty global handler, so errors RxJava cannot deliver to a subscriber are
        // dropped instead of reaching the default handler.
        RxJavaPlugins.setErrorHandler {}

        System.setProperty("kotlinx.coroutines.debug", "on")

        setupInjection()

        registerReceiverCompat(
            ThemeBroadcastReceiver(),
            IntentFilter("apply.style")
        )

        BookReader.setCacheDirectory(File(filesDir, "books"))
        // The lambda reads isConnected on each call, so the reader sees current connectivity
        // rather than a value captured here.
        BookReader.setNetworkAvailabilityCheck { isConnected }
        setupComponents()
        initLogging()
        initPreferences()
        setupAnalytics()
        initPlatformServices()
        registerStorageCallback()
        startConnectivityMonitoring()
        applyTheme()
        registerActivityLifecycleCallbacks(AppLifecycleManager2.instance)
    }

    open fun applyTheme() {
        // Onyx devices are forced to the light theme, and this is written back to Preferences,
        // replacing any stored dark or system choice.
        if (DeviceInfo.isOnyxDevice()) {
            Preferences.applicationTheme = Preferences.AppTheme.LIGHT
        }
        val themeMode = when (Preferences.applicationTheme) {
            Preferences.AppTheme.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            Preferences.AppTheme.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            Preferences.AppTheme.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        AppCompatDelegate.setDefaultNightMode(themeMode)
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the base context before the Application uses it, so resources resolve with the
        // app-level language setting.
        super.attachBaseContext(ContextCompat.getContextForLanguage(base))
    }

    private val isConnected get() = NetworkUtils.isConnected(applicationContext)

}
