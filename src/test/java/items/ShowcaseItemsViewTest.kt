package items

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.book.model.Book2
import app.book.model.Presentable
import app.section.ContentFilters
import app.section.SimpleSectionItems
import app.showcase.Showcase
import app.showcase.ShowcaseItems
import app.theme.AppTheme
import com.lanvivan.feature.section.api.domain.model.ShowcaseContentFilterType
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sync.progress2.Cursor2

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ShowcaseItemsViewTest {

    private fun View.composeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeRoot()?.let { return it }
        return null
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun aSectionShowsItsBooksAndATapOpensTheBook() {
        val book = Book2(uuid = "b-salt", title = "Salt and Rope")
        val section = SimpleSectionItems("New books", "s-new", listOf(book), Cursor2.End, ContentFilters.create(listOf(ShowcaseContentFilterType.TEXTBOOK)))
        val showcase = Showcase(null, "Books", "sc-books", ShowcaseItems(listOf(section), Cursor2.End), emptyList(), emptyList())
        val opened = mutableListOf<Presentable>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme {
                ShowcaseItemsView(
                    showcase, isRootShowcase = true, isSelected = true, isBannerExpanded = false,
                    scrollToTopEvent = MutableSharedFlow(), listState = LazyListState(),
                    onItemClick = { opened += it }, onShowcaseClick = {}, onAllItemsClick = { _, _ -> },
                    onHiddenChanged = {},
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode
        val cell = root.all().first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Salt and Rope" }
        }
        cell.config[SemanticsActions.OnClick].action!!.invoke()

        assertEquals(listOf<Presentable>(book), opened)
    }
}
