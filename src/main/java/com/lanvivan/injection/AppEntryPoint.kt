/*
 * Exposes singleton-component bindings to code that Hilt cannot inject into, such as plain classes
 * or extension functions that only hold a Context. The interface is resolved through the
 * application's component, so each getter returns whatever the singleton graph binds for its
 * return type and qualifier. Whether a getter hands back a shared or a fresh instance is decided
 * by the providing module, not here.
 */
package com.lanvivan.injection

import android.content.Context
import app.bookshelf.usecase.GetBookshelvesUsecase
import app.chat.network.ChatRepository
import com.lanvivan.analytics.AppMetricaAnalytics
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.domain.usecase.comicbook.ComicbookFilesUsecase
import com.lanvivan.core.domain.usecase.mixedbooks.MixedBooksFilter
import com.lanvivan.core.ui.compose.components.snippets.list.ItemActions
import com.lanvivan.feature.flags.api.domain.FlagsManager
import app.country.CountryDetector
import dagger.Lazy
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import app.analytics.events.AppScreenRouter
import javax.inject.Named
import app.language.AppLanguageProvider
import nightmode.NightModeManager
import okhttp3.OkHttpClient
import app.playback2.AudioPlayer
import app.playback2.AudioSessionManager
import app.player2.PlaybackRouter
import app.player2.PlayerConnectionTypeHolder
import routing.Router
import app.session.AppLaunchTracker
import app.subscription.access.SubscriptionManager
import app.usecase3.GetAvailableEmotionsUsecase
import app.usecase3.GetUserContextUsecase
import app.usecase3.HideBannerUsecase

/**
 * Installing in SingletonComponent means only application-scoped or unscoped bindings are
 * reachable through these getters; activity- or view-scoped bindings cannot be requested here.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppEntryPoint {
    fun getBookshelvesUsecase(): GetBookshelvesUsecase

    fun getComicBookUseCase(): ComicbookFilesUsecase

    fun getAppScreenRouter(): AppScreenRouter

    fun getAudioPlayer(): AudioPlayer

    fun getAppLanguageProvider(): AppLanguageProvider

    fun getChatRepository(): ChatRepository

    fun getNightModeManager(): NightModeManager

    fun getLazyDependency(): Lazy<*>

    fun getFlagsManager(): FlagsManager

    /**
     * Returns the Router binding; the getter name does not reflect the type.
     */
    fun getTracker(): Router

    /**
     * Returns the SubscriptionManager binding, which the Context.subscriptionManager extension
     * reads through this getter.
     */
    fun getNavigator(): SubscriptionManager

    fun getAudioSessionManager(): AudioSessionManager

    fun getCountryDetector(): CountryDetector

    fun getSnippetListComponent(): ItemActions

    fun getPlayerConnectionTypeHolder(): PlayerConnectionTypeHolder

    fun getEvgenAnalytics(): EvgenAnalytics

    fun getMixedBooksUseCase(): MixedBooksFilter

    /**
     * The qualifier must match the provider's name exactly. A Builder is returned rather than a
     * client, so each caller configures and builds its own client.
     */
    @Named("no-logs-new-instance")
    fun getNoLogsHttpClientBuilder(): OkHttpClient.Builder

    fun getAnalyticsTracker(): AppMetricaAnalytics

    fun getAppLaunchTracker(): AppLaunchTracker

    fun getAvailableEmotionsUsecase(): GetAvailableEmotionsUsecase

    fun getHideBannerUsecase(): HideBannerUsecase

    fun getPlaybackRouter(): PlaybackRouter

    fun getUserContextUsecase(): GetUserContextUsecase

    companion object InjectorComponent {
        /**
         * Any Context works, because the lookup goes through the application component rather than
         * the given component. Nothing is cached here, so each call repeats the lookup.
         */
        fun fromContext(context: Context): AppEntryPoint {
            return EntryPointAccessors.fromApplication(context, AppEntryPoint::class.java)
        }
    }

}
