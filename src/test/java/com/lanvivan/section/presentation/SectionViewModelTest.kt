/*
 * Checks SectionViewModel's paging and its empty-section error under Robolectric, building the
 * view model from reflection proxies. The repository proxy hands out prepared pages in order, and
 * the item-binder proxy records its calls. Each other dependency either throws when called or is
 * allocated without a constructor. Each step sends an action, then idles the main looper before
 * reading the state.
 */
package com.lanvivan.section.presentation

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.section.ContentFilters
import app.section.SectionItem
import app.section.SimpleSectionItems
import app.ui.binding3.ItemBinder
import com.lanvivan.core.model.Identifiable
import com.lanvivan.feature.section.api.domain.model.ShowcaseContentFilterType.AUDIOBOOK
import com.lanvivan.feature.section.api.domain.model.ShowcaseContentFilterType.TEXTBOOK
import com.lanvivan.section.presentation.SectionViewModel.ScreenState
import coroutines.handlers.SuspendingHandler
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sync.progress2.Cursor2

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class SectionViewModelTest {

    /**
     * Each method call on the proxy is answered by the lambda, given the method's name and its
     * arguments. A method with no arguments passes null here, which becomes an empty array.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            answer(m.name, args ?: emptyArray())
        } as T

    /**
     * Any call fails the test with the method's name, even toString, hashCode and equals, since a
     * proxy routes those through the handler too.
     */
    private inline fun <reified T> unused(): T = proxy { name, _ -> error("not asked: $name") }

    /** A dependency the path under test never asks: allocated without its own dependencies. */
    private inline fun <reified T> unusedClass(): T {
        // allocateInstance runs no constructor or initializer, so the instance's fields stay null
        // or zero.
        val field = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
        return (field.get(null) as sun.misc.Unsafe).allocateInstance(T::class.java) as T
    }

    /**
     * Equality by uuid, from the data class, lets assertEquals compare the item lists.
     */
    private data class Item(override val uuid: String) : SectionItem, Identifiable

    private fun viewModel(pages: List<SimpleSectionItems>, analytics: MutableList<String>): SectionViewModel {
        // The repository answers at once with the next page (a completed suspend call).
        val answers = pages.iterator()
        // Each repository call takes the next prepared page, and a call beyond the list throws
        // NoSuchElementException.
        val repository = proxy<SuspendingHandler> { _, _ -> answers.next() }
        // Records each binder call as its name and first argument, such as "attachSubscriber s1",
        // and returns null.
        val binder = proxy<ItemBinder> { name, args -> analytics += "$name ${args.firstOrNull()}"; null }
        return SectionViewModel(
            repository, unusedClass(), unusedClass(), unused(), unused(), unused(), unused(), binder,
            SavedStateHandle(mapOf("section_uuid_extra" to "s1", "section_name_extra" to "New")),
        )
    }

    @Test
    fun theSectionLoadsItsPagesAndAnEmptySectionIsAnError() {
        val filters = ContentFilters.create(listOf(TEXTBOOK, AUDIOBOOK))
        // The Page cursor "2" marks that more pages follow, and the second page's End cursor stops
        // paging.
        val page = SimpleSectionItems("New", "s1", listOf(Item("b1"), Item("b2")), Cursor2.Page("2"), filters)
        val analytics = mutableListOf<String>()
        val next = SimpleSectionItems("New", "s1", listOf(Item("b3")), Cursor2.End, filters)
        val viewModel = viewModel(listOf(page, next), analytics)
        assertTrue(viewModel.state.value is ScreenState.LoadingState)

        viewModel.sendAction(SectionViewModel.SectionAction.LoadInitSection)
        // Idling runs the view model's work queued on the main looper, so the state is final
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        val loaded = viewModel.state.value as ScreenState.LoadedState
        assertEquals(listOf(Item("b1"), Item("b2")), loaded.allButtonSectionItems.items)
        assertEquals("New", loaded.name)
        assertEquals(filters, loaded.filters)
        assertTrue(analytics.isEmpty())

        // The next page is appended, and its cursor ends the paging.
        viewModel.sendAction(SectionViewModel.SectionAction.LoadMorePage)
        shadowOf(Looper.getMainLooper()).idle()

        val more = viewModel.state.value as ScreenState.LoadedState
        assertEquals(listOf(Item("b1"), Item("b2"), Item("b3")), more.allButtonSectionItems.items)
        assertEquals(Cursor2.End, more.allButtonSectionItems.cursor)

        // A section with no items shows the empty-section error and reports it.
        val emptyAnalytics = mutableListOf<String>()
        // A fresh view model whose only page is the first one with its items removed.
        val empty = viewModel(listOf(page.copy(items = emptyList())), emptyAnalytics)
        empty.sendAction(SectionViewModel.SectionAction.LoadInitSection)
        shadowOf(Looper.getMainLooper()).idle()

        val error = empty.state.value as ScreenState.ErrorState
        assertTrue(error.error is SectionViewModel.EmptySectionException)
        assertEquals(listOf("attachSubscriber s1"), emptyAnalytics)
    }
}
