/*
 * Builds the branded-splash stack from real parts over an empty on-device store. With nothing
 * stored, the view model must emit FinishSplashScreen as its first event, and its UI state must
 * stay Idle. Flags come from `fakeFlags` with migration off and zero attempts. The CRM sink and
 * DivFactory throw if used, so any attempt to show or report a splash fails the test. The first
 * event is awaited before state observation starts, and the main looper is turned until that event
 * arrives.
 */
package app.splash3

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.di.AnalyticsModule
import app.analytics.di.EventTracker
import app.analytics.di.PlatformParamsProvider
import app.div.DivCardParser
import app.div.DivFactory
import app.di4.ProvidersModule
import app.splash2.SplashScreenState
import app.splash2.SplashState
import app.sync6.fakeFlags
import app.sync6.initAnalytics
import com.lanvivan.analytics.SessionParamsProvider
import com.lanvivan.feature.brandedsplash.impl.DivSplashScreenMapper
import com.lanvivan.feature.brandedsplash.impl.SplashPreloadReporter
import com.lanvivan.feature.brandedsplash.impl.SplashScreenAnalytics
import com.lanvivan.feature.brandedsplash.impl.SplashScreenInteractor
import com.lanvivan.feature.brandedsplash.impl.SplashScreenRepositoryImpl
import com.lanvivan.feature.brandedsplash.impl.SplashVisibilityChecker
import communication.actions.CommunicationFeedbackSink
import di.factory.ProvidedValueFactory
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preload.ImagePreloader

@RunWith(RobolectricTestRunner::class)
class SplashScreenViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The CRM back-end is not reached when nothing is stored. */
    private val noCrm = Proxy.newProxyInstance(
        CommunicationFeedbackSink::class.java.classLoader, arrayOf(CommunicationFeedbackSink::class.java),
    ) { _, m, _ -> throw UnsupportedOperationException(m.name) } as CommunicationFeedbackSink

    @Test
    fun withNoStoredSplashTheSplashEndsAtOnceAndShowsNothing() = runBlocking {
        initAnalytics(context)
        // The same store backs both the interactor and the visibility checker's provider, so both
        // read the same empty state.
        val storage = SplashScreenRepositoryImpl(context)
        val interactor = SplashScreenInteractor(
            storage,
            { DivSplashScreenMapper(DivCardParser(ProvidedValueFactory.provideInstance())) },
            SplashVisibilityChecker({ fakeFlags(migrationEnabled = false, maxAttempts = 0) }, { storage }),
            noCrm,
            ImagePreloader(ProvidersModule.provideImageLoader(context)),
            SplashPreloadReporter(),
        )
        val analytics = AnalyticsModule().provideAnalytics(EventTracker(), SessionParamsProvider(), PlatformParamsProvider())
        // The DivFactory errors if asked for a layout, so building any splash view fails the test.
        val viewModel = SplashScreenViewModel(
            interactor, DivFactory { error("no layout wanted") }, SplashScreenAnalytics(analytics), SplashTrackerImpl(),
        )

        // UNDISPATCHED runs the collector up to its first suspension right away, so collection of
        // `events` has begun before `observeState` runs.
        val event = async(start = CoroutineStart.UNDISPATCHED) { viewModel.events.first() }
        viewModel.observeState()
        // The result comes back to the main looper, which the test turns until the event arrives.
        withTimeout(10_000) { while (!event.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); delay(10) } }

        // The first event must end the splash, and the UI state must stay Idle with nothing shown.
        assertEquals(SplashScreenState.FinishSplashScreen, event.await())
        assertEquals(SplashState.Idle, viewModel.uiState.value)
    }
}
