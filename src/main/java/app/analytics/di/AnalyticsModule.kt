/*
 * Dagger module that builds one EvgenAnalytics per component from the event tracker and the global
 * and platform parameter providers it receives.
 */
package app.analytics.di

import com.lanvivan.analytics.evgen.EvgenAnalytics
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AnalyticsModule {

    @Singleton
    @Provides
    fun provideAnalytics(
        eventTracker: EventTracker,
        globalParamsProvider: GlobalParamsProvider,
        platformParamsProvider: PlatformParamsProvider,
    ): EvgenAnalytics = EvgenAnalytics(eventTracker, globalParamsProvider, platformParamsProvider)

}
