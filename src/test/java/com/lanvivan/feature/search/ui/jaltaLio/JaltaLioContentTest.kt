/*
 * Renders JaltaLioContent in a plain ComponentActivity and checks that the popular query strings
 * and the showcase section's name appear in the Compose semantics tree. The content gets a
 * JaltaLio holding two queries and a showcase with one empty section. Its collaborators are
 * interface proxies whose every call returns null, and its callbacks are empty lambdas. After the
 * main looper is idled, the test finds the Compose root by walking the window's view hierarchy. It
 * then gathers every text and content description from the unmerged semantics tree and checks each
 * expected string by membership, printing the whole list on failure.
 */
package com.lanvivan.feature.search.ui.jaltaLio

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import app.analytics2.ReaderAnalytics
import app.section.ContentFilters
import app.section.SimpleSectionItems
import app.showcase.Showcase
import app.showcase.ShowcaseItems
import app.theme.LanvivanTheme
import com.lanvivan.feature.section.api.domain.model.ShowcaseContentFilterType
import com.lanvivan.feature.showcase.content.navigation.CrmBannerNavigator
import featurebutton.FeatureActions
import jaltalio.JaltaLio
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sync.progress2.Cursor2
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class JaltaLioContentTest {

    /**
     * Depth first, each node contributes the plain strings of its Text entries, then its
     * ContentDescription entries, then the same for all its children. A node without either
     * property contributes an empty list through orEmpty.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            node.children.flatMap(::texts)

    /**
     * Returns the view itself when it implements RootForTest. Otherwise it searches a ViewGroup's
     * children in index order and returns the first root found. A leaf view that is not a root
     * gives null.
     */
    private fun composeRoot(view: View): RootForTest? =
        view as? RootForTest ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) }
        }

    /**
     * The handler ignores the method and its arguments, so every call on the returned proxy
     * answers null.
     */
    private inline fun <reified T> nothing(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun showsThePopularQueriesAndTheShowcaseSections() {
        // The section has no items, so only its name is expected to appear among the texts.
        val section = SimpleSectionItems(
            name = "New this week",
            uuid = "s1",
            items = emptyList(),
            cursor = Cursor2.Start,
            filters = ContentFilters.create(listOf(ShowcaseContentFilterType.TEXTBOOK)),
        )
        // A null filter and no children or parents leave this one section as the showcase's only
        // content.
        val showcase = Showcase(
            filters = null,
            name = "Search",
            uuid = "sc1",
            showcaseItems = ShowcaseItems(listOf(section), Cursor2.Start),
            children = emptyList(),
            parents = emptyList(),
        )
        // Each of the two queries is checked below by its exact text.
        val jaltaLio = JaltaLio(
            popularQueries = listOf("dune", "poems"),
            showcase = showcase,
            isReleasingEnabled = false,
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            LanvivanTheme {
                // Every callback is an empty lambda, since the test only reads what is shown.
                JaltaLioContent(
                    topPadding = 0.dp,
                    jaltaLio = jaltaLio,
                    onPopularQueryClick = { _, _ -> },
                    itemShownRefreshKey = Unit,
                    featureViewController = nothing<FeatureActions>(),
                    showcaseContentNavigationManager = nothing<CrmBannerNavigator>(),
                    loadedShowcasePageAnalyticsHelper = nothing<ReaderAnalytics>(),
                    onDispatcherAction = {},
                    topVisibleIndex = 0,
                    onOpenContentClick = {},
                    onOpenShowcaseClick = {},
                    onAllSectionClick = { _, _ -> },
                )
            }
        }
        // Runs the pending main-looper work before the semantics tree is read.
        shadowOf(Looper.getMainLooper()).idle()

        // If no Compose root or semantics node is found, the chain ends in an empty list, and the
        // asserts then fail with that list as their message.
        val shown = composeRoot(activity.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode?.let(::texts).orEmpty()
        assertTrue(shown.toString(), "dune" in shown)
        assertTrue(shown.toString(), "poems" in shown)
        assertTrue(shown.toString(), "New this week" in shown)
    }
}
