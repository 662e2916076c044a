/*
 * Builds RootShowcaseViewModel from hand-made collaborators and checks which tab a content-type
 * link opens once the root showcases load. The repository always returns the same root of four
 * tabs, two of which offer audiobooks. Reflection proxies answer only the method names they list
 * and fail with "not asked" on any other, so an unexpected call shows up as an error. The link
 * arrives as "content_type_extra" in the SavedStateHandle; each test dispatches LoadRootShowcases,
 * drains the main looper, then reads the loaded state.
 */
package com.lanvivan.showcase.presentation.root

import analytics.RootShowcaseAnalyticsHelper
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.analytics.di.AnalyticsTracker
import app.analytics.di.GlobalParamsProvider
import app.analytics.di.PlatformParamsProvider
import app.analytics.di.SessionParams
import app.content.ContentAccess
import app.crm.CrmCommunicationFilter
import app.deeplink.KeyValueStore
import app.restriction2.ChildRestrictionState
import app.section.ContentFilters
import app.showcase.RootShowcase
import app.showcase.Showcase
import app.showcase.ShowcaseItems
import battery.BatteryStatusManager
import com.github.terrakok.cicerone.Router
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.ShowcaseConsumer
import com.lanvivan.feature.section.api.domain.model.ShowcaseContentFilterType
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.ShowcaseRepository
import showcase.ShowcaseParamsInput
import sync.progress2.Cursor2
import tags.TagContainer

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class RootShowcaseViewModelTest {

    /**
     * Creates a JDK dynamic proxy for interface T whose every call returns answer(method name).
     * Arguments are ignored, so a given method name gives the same result whatever is passed. T
     * must be an interface, because Proxy rejects classes.
     */
    private inline fun <reified T> api(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    /**
     * A proxy that throws "not asked: <method>" on any call, used for dependencies the loading
     * path must not touch.
     */
    private inline fun <reified T> unused(): T = api { error("not asked: $it") }

    /**
     * Each showcase gets a filter set of a single type, its name in both string fields, and an
     * empty item page starting at Cursor2.Start.
     */
    private fun showcase(name: String, type: ShowcaseContentFilterType) = Showcase(
        ContentFilters.create(listOf(type)), name, name, ShowcaseItems(emptyList(), Cursor2.Start), emptyList(), emptyList(),
    )

    /**
     * Tab order matters for the assertions: books is 0, audio is 1, more audio is 2 and comics is
     * 3.
     */
    private val root = RootShowcase(
        listOf(
            showcase("books", ShowcaseContentFilterType.TEXTBOOK),
            showcase("audio", ShowcaseContentFilterType.AUDIOBOOK),
            showcase("more audio", ShowcaseContentFilterType.AUDIOBOOK),
            showcase("comics", ShowcaseContentFilterType.COMICBOOK),
        ),
        null,
    )

    /**
     * getShowcase throws if called, so loading may use only getRootShowcase.
     */
    private val repository = object : ShowcaseRepository {
        override suspend fun getRootShowcase(filters: List<CrmCommunicationFilter>) = root

        override suspend fun getShowcase(params: ShowcaseParamsInput, cursor: Cursor2, consumers: List<ShowcaseConsumer>) =
            error("not asked")
    }

    /**
     * The tracker drops every event; the analytics helper only needs a working EvgenAnalytics.
     */
    private val evgen = EvgenAnalytics(
        object : AnalyticsTracker {
            override fun track(event: String, parameters: Map<String, Any?>) = Unit
        },
        object : GlobalParamsProvider {
            override fun provide() = SessionParams("s")
        },
        PlatformParamsProvider(),
    )

    private fun viewModelWith(handle: SavedStateHandle) = RootShowcaseViewModel(
        repository,
        api<ContentAccess> {
            when (it) {
                "getAccount" -> ChildRestrictionState()
                "getAccessFlow" -> emptyFlow<ChildRestrictionState>() as Flow<*>
                else -> error("not asked: $it")
            }
        },
        Router(),
        unused(),
        handle,
        api { if (it == "isEnabled" || it == "getBoolean") false else error("not asked: $it") },
        unused(),
        unused(),
        RootShowcaseAnalyticsHelper(evgen),
        object : BatteryStatusManager {
            override fun isBatteryLow() = false
            override fun observeLowBattery() = emptyFlow<Boolean>()
        },
        unused(),
        api<KeyValueStore> { if (it == "get") TagContainer.create() else error("not asked: $it") },
        ApplicationProvider.getApplicationContext(),
    )

    @Test
    fun anAudiobookLinkOpensTheLastAudiobookTabOnce() {
        val handle = SavedStateHandle(mapOf("content_type_extra" to "audiobook"))
        val viewModel = viewModelWith(handle)

        viewModel.dispatchAction(RootShowcaseViewModel.Action.LoadRootShowcases)
        // Idling the main looper runs the work the dispatch posted there, so the state read next
        // is the loaded one.
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.screenState.value as RootShowcaseViewModel.ScreenState.LoadedScreenState
        // Audiobooks open on the last tab that offers them; the link is used once.
        assertEquals(2, state.startPageIndex)
        assertEquals(4, state.rootShowcase.children.size)
        // The key is removed from the handle after use, so the same link is not applied a second
        // time.
        assertFalse(handle.contains("content_type_extra"))
    }

    @Test
    fun aComicsLinkOpensTheComicsTabBehindThreeOthers() {
        val viewModel = viewModelWith(SavedStateHandle(mapOf("content_type_extra" to "comicbook")))

        viewModel.dispatchAction(RootShowcaseViewModel.Action.LoadRootShowcases)
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.screenState.value as RootShowcaseViewModel.ScreenState.LoadedScreenState
        // Comics is the only comicbook tab, at index 3, behind books and the two audio tabs.
        assertEquals(3, state.startPageIndex)
    }
}
