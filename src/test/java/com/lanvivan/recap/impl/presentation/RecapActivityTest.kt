/*
 * Builds RecapActivity with a hand-written Hilt graph in place of the generated one.
 * RecapApplication hands out a Components object that is every builder, entry point and component
 * Hilt's managers ask for. Each builder call returns that same object, and its inject fills the
 * activity's fields with test objects. The StateHandler passed in as flags records each setLoading
 * value in the companion's loading list, which the test reads after setup.
 */
package com.lanvivan.recap.impl.presentation

import android.app.Activity
import android.app.Application
import android.content.Intent
import app.analytics.di.AnalyticsTracker
import app.analytics.di.GlobalParamsProvider
import app.analytics.di.PlatformParamsProvider
import app.analytics.di.SessionParams
import app.book.model.Book
import app.contract.StateHandler
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.architecture.activity.PlaybackController
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import destinations.BaseActivityDestinations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The recap screen opened with no book closes at once and tells the mini panel's controller that
 * the panel did not ask to close (setLoading(false)), as the component injects it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = RecapActivityTest.RecapApplication::class)
class RecapActivityTest {

    @Test
    fun withoutBookClosesAndReportsNoPanelResult() {
        val controller = Robolectric.buildActivity(RecapActivity::class.java, Intent())
        // The theme is set on the activity before setup runs its lifecycle, so it is in place when
        // onCreate runs.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()

        assertTrue(activity.isFinishing)
        // The list lives in the companion and is never cleared, so it holds every call made since
        // the class loaded; with this single test, that is one call with false.
        assertEquals(listOf<Boolean?>(false), loading)
    }

    class RecapApplication : Application(), GeneratedComponentManager<Any> {
        /**
         * A new Components is returned on each call; it holds no state of its own, so any instance
         * serves.
         */
        override fun generatedComponent(): Any = Components()
    }

    private class Components : HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ActivityRetainedComponentBuilder, ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        ActivityComponentBuilder, ActivityComponent, RecapActivityComponent, GeneratedComponent {

        /**
         * Whichever builder steps Hilt's managers call, they all end at this object, and its
         * inject then fills the activity.
         */
        override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = this
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this
        override fun build(): Components = this
        override fun activityComponentBuilder(): ActivityComponentBuilder = this
        override fun activity(activity: Activity): ActivityComponentBuilder = this

        override fun inject(recapActivity: RecapActivity) {
            // One Cicerone provides both the router and the navigator holder, so the two belong
            // together.
            val cicerone = Cicerone.create()
            recapActivity.router = cicerone.router
            recapActivity.navigatorHolder = cicerone.getNavigatorHolder()
            // Playback never runs here: isPlaying is false, and resume and pause do nothing.
            recapActivity.sessionHelper = object : PlaybackController {
                override fun resume() = Unit
                override fun pause() = Unit
                override fun isPlaying() = false
            }
            recapActivity._baseActivityDestinations = object : BaseActivityDestinations {
                override fun launchScreen() = ActivityScreen { Intent() }
            }
            // Analytics is set through the generated members injector. Its tracker drops every
            // event, and its session params carry a fixed value.
            RecapActivityMembersInjector.injectAnalytics(recapActivity, EvgenAnalytics(
                object : AnalyticsTracker {
                    override fun track(event: String, parameters: Map<String, Any?>) = Unit
                },
                object : GlobalParamsProvider {
                    override fun provide() = SessionParams("s")
                },
                PlatformParamsProvider(),
            ))
            RecapActivityMembersInjector.injectFlags(recapActivity, object : StateHandler {
                // Each value, null included, is appended in the order of the calls.
                override fun setLoading(value: Boolean?) {
                    loading += value
                }

                override fun setResultListener(listener: Function1<*, *>?) = Unit
                override fun submit(event: Book?) = Unit
                override fun getState(): Flow<*> = emptyFlow<Any>()
            })
        }
    }

    companion object {
        /**
         * Kept in the companion so that Components, which holds no reference to the test instance,
         * can write to it.
         */
        val loading = mutableListOf<Boolean?>()
    }
}
