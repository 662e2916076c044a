/*
 * Starts PlusHomeActivity under Robolectric with a hand-built Hilt component graph in place of
 * generated components. It then checks that the home container holds one child and that the
 * activity is not finishing. The test application returns a single Components object as its
 * generated component. Hilt's managers ask it in turn for the retained component builder, the
 * activity component builder and the component, and each step gets the same object back. Its
 * injectInto fills the activity's fields with a fresh Cicerone router and navigator holder, stub
 * playback and destinations, and an SDK factory built on a no-user SDK.
 */
package com.lanvivan.core.plus.home

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.lanvivan.architecture.activity.PlaybackController
import component.NoUserPlusHomeSdk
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import plus.payment.PaymentMethodsFacade

/**
 * The subscription home screen, opened as the deep-link resolver opens it, shows the SDK's home
 * container (in its empty state: no user is signed in to the SDK) and stays open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = PlusHomeActivityTest.HomeApplication::class)
class PlusHomeActivityTest {

    @Test
    fun opensWithTheSdkHomeContainer() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The deep link is passed as a string, with page=family in its query.
        val intent = PlusHomeActivity.createIntent(context, Uri.parse("lanvivan://plus_home_sdk?page=family").toString())
        val controller = Robolectric.buildActivity(PlusHomeActivity::class.java, intent)
        // The theme is set on the activity before setup() runs onCreate, so it is in place when
        // the views are inflated.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()

        val container = activity.findViewById<ViewGroup>(AppResources.id.homeContainer)!!
        // Exactly one child: the SDK's view and nothing else.
        assertEquals(1, container.childCount)
        assertFalse(activity.isFinishing)
    }

    /** The application's Hilt components, as DaggerLanvivanComponent gives this screen its members. */
    class HomeApplication : Application(), GeneratedComponentManager<Any> {
        /**
         * Built once per application, so every Hilt lookup gets the same instance.
         */
        private val component = Components()

        override fun generatedComponent(): Any = component
    }

    /**
     * Implements every builder and component interface Hilt asks for along the way, so each build
     * step can return this.
     */
    private class Components : HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ActivityRetainedComponentBuilder, ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        ActivityComponentBuilder, ActivityComponent, PlusHomeComponent, GeneratedComponent {

        override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = this
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this
        override fun build(): Components = this
        override fun activityComponentBuilder(): ActivityComponentBuilder = this
        override fun activity(activity: Activity): ActivityComponentBuilder = this

        /**
         * Stands in for the generated members injector. The playback stub does nothing on resume
         * or pause and reports itself as playing. The destinations stub launches an empty Intent.
         */
        override fun injectInto(instance: PlusHomeActivity) {
            val cicerone = Cicerone.create()
            instance.router = cicerone.router
            instance.navigatorHolder = cicerone.getNavigatorHolder()
            instance.sessionHelper = object : PlaybackController {
                override fun resume() = Unit
                override fun pause() = Unit
                override fun isPlaying() = true
            }
            instance._baseActivityDestinations = object : BaseActivityDestinations {
                override fun launchScreen() = ActivityScreen { Intent() }
            }
            PlusHomeMembersInjector.injectPlusHomeDependency(
                instance,
                PlusHomeSdkComponentFactory(NoUserPlusHomeSdk(), object : PaymentMethodsFacade {}),
            )
        }
    }
}
