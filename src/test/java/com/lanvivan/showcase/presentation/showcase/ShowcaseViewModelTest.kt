/*
 * Drives ShowcaseViewModel with actions and checks the resulting state: first opening the filter
 * sheet, then picking a filter. The showcase comes from the SavedStateHandle under
 * "showcase_extra", and analytics go to a tracker that drops them. The other three dependencies
 * are proxies that throw if called, so these steps must not use them. Each action is followed by
 * idling the main looper, so posted work finishes before the state is read.
 */
package com.lanvivan.showcase.presentation.showcase

import analytics.AdminsSearchManager
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.analytics.di.AnalyticsTracker
import app.analytics.di.GlobalParamsProvider
import app.analytics.di.PlatformParamsProvider
import app.analytics.di.SessionParams
import app.section.ContentFilter
import app.section.ContentFilters
import app.showcase.Showcase
import app.showcase.ShowcaseItems
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.feature.section.api.domain.model.ShowcaseContentFilterType.AUDIOBOOK
import com.lanvivan.feature.section.api.domain.model.ShowcaseContentFilterType.TEXTBOOK
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sync.progress2.Cursor2

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ShowcaseViewModelTest {

    /**
     * A proxy for interface T that throws "not asked: <method>" on every call.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("not asked: ${m.name}") } as T

    private val evgen = EvgenAnalytics(
        object : AnalyticsTracker {
            override fun track(event: String, parameters: Map<String, Any?>) = Unit
        },
        object : GlobalParamsProvider {
            override fun provide() = SessionParams("s")
        },
        PlatformParamsProvider(),
    )

    @Test
    fun aPickedFilterBecomesTheSelectedOneAndClosesTheSheet() {
        // Two filters are offered, textbook and audiobook; "New" and "uuid" fill the two string
        // fields, and the items start empty at Cursor2.Start.
        val showcase = Showcase(
            ContentFilters.create(listOf(TEXTBOOK, AUDIOBOOK)), "New", "uuid", ShowcaseItems(emptyList(), Cursor2.Start),
            emptyList(), emptyList(),
        )
        val viewModel = ShowcaseViewModel(
            AdminsSearchManager(evgen), unused(), unused(), unused(), SavedStateHandle(mapOf("showcase_extra" to showcase)),
        )

        viewModel.sendAction(ShowcaseViewModel.ShowcaseAction.ChangeFilterDialogVisibility(isShown = true))
        shadowOf(Looper.getMainLooper()).idle()
        // Opening the sheet first means the later check shows that picking a filter closed it.
        assertTrue(viewModel.state.value.isFilterDialogShown)

        viewModel.sendAction(ShowcaseViewModel.ShowcaseAction.LoadFilteredContent(ContentFilter.ByType(AUDIOBOOK)))
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.state.value
        // The picked audiobook filter becomes the selected one.
        assertEquals(ContentFilter.ByType(AUDIOBOOK), state.showcase.filters?.selectedFilter)
        // The offered filters stay as they were: All first, then each type.
        assertEquals(3, state.showcase.filters?.availableFilters?.size)
        // The pick also closed the sheet opened earlier.
        assertFalse(state.isFilterDialogShown)
    }
}
