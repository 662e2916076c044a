/*
 * Supplies application-wide bindings: Kotlin objects exposed through interfaces, system services
 * and library singletons built from the application context, and two parallel sets of schedulers
 * for the rx and io.reactivex APIs. Providers marked @Singleton run once per component, while the
 * rest run on every request for their type. The open providers can be overridden by a subclass to
 * return other analytics or scheduler instances.
 */
package com.lanvivan.injection

import android.content.Context
import android.location.Geocoder
import android.net.ConnectivityManager
import androidx.mediarouter.media.MediaRouter
import androidx.work.WorkManager
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.series.SeriesExitHandler
import com.lanvivan.core.test.enpoint.Endpoint
import com.lanvivan.utils.BookshelfPickerSheet
import com.lanvivan.utils.test.Enableable
import com.lanvivan.utils.test.EnableableImpl
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import app.endpoints.EndpointProvider
import java.util.Optional
import javax.inject.Named
import javax.inject.Singleton
import app.launch.ActivityLauncher
import nightmode.NightModeManager
import app.bookshelf2.BookshelfPickerContract
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import solar.SunCalendarProvider
import solar.SunCalendarSource
import storage.StorageAvailabilityHelper
import storage.StorageAvailabilityHelperImpl
import app.platform.NotificationHelper
import auth3.UidObserver
import app.version.AppBuildConfig
import app.version.getBuildInfo
import com.lanvivan.R

open class AppModule {

    @Provides
    fun provideAppUtils(): BookshelfPickerContract {
        return BookshelfPickerSheet
    }

    @Provides
    open fun provideAnalytics(): com.lanvivan.analytics.AppAnalytics {
        return AppAnalytics
    }

    /**
     * Unscoped, so getBuildInfo() runs again on each injection.
     */
    @Provides
    fun provideBuildConfig(): AppBuildConfig {
        return getBuildInfo()
    }

    @Provides
    @Singleton
    fun provideUidObserver(@ApplicationContext context: Context): UidObserver {
        return UidObserver.create(context)
    }

    /**
     * Unscoped, so each injection reads the string resource again from the application context.
     */
    @Provides
    @Named("bookEndText")
    fun provideBookEndText(@ApplicationContext context: Context): String {
        return context.getString(R.string.the_book_end)
    }

    @Provides
    @Singleton
    fun provideConnectivityManager(@ApplicationContext context: Context): ConnectivityManager {
        return NotificationHelper.getConnectivityManager(context)
    }

    @Provides
    fun provideEndpointProvider(): EndpointProvider {
        // The lambda defers the lookup: each call on the provider asks Lanvivan for the current
        // endpoint, so a change of endpoint after injection is still seen.
        return EndpointProvider { defaultEndpoint() }
    }

    private fun defaultEndpoint(): Endpoint {
        return Lanvivan.getCurrentEndpoint()
    }

    @Provides
    fun provideSeriesProvider(): ActivityLauncher {
        return SeriesExitHandler
    }

    @Provides
    @Singleton
    fun provideGeocoder(@ApplicationContext context: Context): Geocoder {
        return Geocoder(context)
    }

    @Provides
    @Singleton
    fun provideOptionalOverride(debugOverride: Optional<Enableable>): Enableable {
        // A present Optional binding wins; otherwise a new EnableableImpl is used. Because of
        // @Singleton, this choice is made only once.
        return if (debugOverride.isPresent) debugOverride.get() else EnableableImpl()
    }

    @Provides
    @Named("observe")
    open fun provideObserveScheduler(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    @Provides
    @Named("observe_v2")
    open fun provideObserveSchedulerV2(): io.reactivex.Scheduler {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
    }

    @Provides
    @Singleton
    fun provideMediaRouter(@ApplicationContext context: Context): MediaRouter {
        // MediaRouter.getInstance must be called on the main thread, so the first request for this
        // singleton has to happen there.
        return MediaRouter.getInstance(context)
    }

    @Provides
    @Singleton
    fun provideSunriseSunsetService(
        sunriseSunsetTime: SunCalendarSource,
        @ApplicationContext context: Context
    ): NightModeManager {
        // The SunCalendarSource comes from provideSunriseSunsetTime below; Dagger orders
        // construction, so declaration order in this class does not matter.
        return NightModeManager(context, sunriseSunsetTime)
    }

    @Provides
    @Singleton
    fun provideStorageAvailabilityHelper(@ApplicationContext context: Context): StorageAvailabilityHelper {
        return StorageAvailabilityHelperImpl(context)
    }

    @Provides
    @Named("subscription")
    open fun provideSubscriptionScheduler(): Scheduler {
        // Background scheduler for the rx API; Schedulers.io() grows its thread pool on demand.
        return Schedulers.io()
    }

    @Provides
    @Named("subscription_v2")
    open fun provideSubscriptionSchedulerV2(): io.reactivex.Scheduler {
        return io.reactivex.schedulers.Schedulers.io()
    }

    @Provides
    @Singleton
    fun provideSunriseSunsetTime(): SunCalendarSource {
        return SunCalendarProvider()
    }

    @Provides
    @Singleton
    fun provideWorkManager(@ApplicationContext context: Context): WorkManager {
        // WorkManager.getInstance throws IllegalStateException if WorkManager has not been
        // initialised, either by its default initializer or by a Configuration.Provider.
        return WorkManager.getInstance(context)
    }

    companion object {

    }
}
