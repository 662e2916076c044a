/*
 * An activity with a transparent window that reads a book and optional reading progress from its
 * intent extras, then shows the recap navigation graph in Compose. If no book can be read, it
 * finishes from inside composition before the graph is built. When the flow ends, a page-view
 * event is sent and the activity finishes. Before finishing, it hands closeAfterPanel to the
 * shared controller. That flag is set by the result listener registered in onCreate before the
 * content is set.
 */
package com.lanvivan.recap.impl.presentation

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.compose.NavHost
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.utils.setLightSystemBars
import com.lanvivan.core.ui.utils.setNavigationBarContrastEnforced
import com.lanvivan.feature.cfi.Cfi
import dagger.hilt.android.AndroidEntryPoint
import recap.navigation.RecapRootGraph
import javax.inject.Inject
import app.contract.StateHandler
import app.book.model.Audiobook
import app.book.model.Book
import model.TextBook
import app.navigation6.rememberNavigator
import feedback2.BookProgress2 as BookProgress
import app.cooking.isComplete
import reader.theme.ReaderTheme

@AndroidEntryPoint
internal class RecapActivity : RecapActivityBase() {

    @Composable
    private fun RecapEntryPoint() {
        val appNavigator = rememberNavigator()
        val snackbarHostState = remember { SnackbarHostState() }
        // A missing or unreadable book finishes the activity, and the early return skips building
        // the NavHost.
        val book = getRecapBook()
        if (book == null) {
            finishActivity()
            return
        }

        val cfi = intent.extras?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("RECAP_CFI_KEY", Cfi::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("RECAP_CFI_KEY") as? Cfi
            }
        }

        // A CFI takes precedence; otherwise both the seconds and the track number must be present
        // as Int, so 120 seconds with no track number gives Empty.
        val progress = cfi?.let { BookProgress.WithCfi(it) } ?: run {
            // getInt returns 0 for a missing key or a null value, so each value is read as a
            // nullable Int instead.
            @Suppress("DEPRECATION")
            val position = intent.extras?.get("RECAP_PROGRESS_SECONDS_KEY") as? Int
            @Suppress("DEPRECATION")
            val trackNumber = intent.extras?.get("RECAP_TRACK_NUMBER_KEY") as? Int
            if (position != null && trackNumber != null) {
                BookProgress.Span(position, trackNumber)
            } else {
                BookProgress.Empty
            }
        }

        NavHost(
            navController = appNavigator,
            graph = RecapRootGraph.recapGraph(
                navigator = appNavigator,
                snackbarHostState = snackbarHostState,
                onFinishFlow = {
                    trackPageView(book)
                    finishActivity()
                },
                book = book,
                bookProgress = progress,
            ),
            modifier = Modifier.background(color = Color.Transparent)
        )
    }

    private fun applyWindowStyle() {
        // System bar icons follow the reader theme's lightness, and contrast enforcement is turned
        // off so no scrim is drawn behind the navigation bar.
        val isSystemBarLight = ReaderPreferences.theme.isLight
        window.setLightSystemBars(isSystemBarLight)
        window.setNavigationBarContrastEnforced(false)
    }

    private fun finishActivity() {
        // The current closeAfterPanel value goes to the controller before finishing, and
        // overridePendingTransition(0, 0) removes the exit animation.
        miniPanelSharedController.setLoading(closeAfterPanel)
        overridePendingTransition(0, 0)
        finish()
    }

    private fun getRecapBook(): Book? {
        // The same key is tried first as TextBook and then as Audiobook; a value of any other type
        // makes the result null.
        val bookUuid = intent.extras?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("RECAP_BOOK_KEY", TextBook::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("RECAP_BOOK_KEY") as? TextBook
            }
        }
        if (bookUuid != null) {
            return bookUuid
        }
        return intent.extras?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("RECAP_BOOK_KEY", Audiobook::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("RECAP_BOOK_KEY") as? Audiobook
            }
        }
    }

    private fun trackPageView(book: Book) {
        // The page id depends on isComplete: RecapScreen when it is true and NoRecapScreen
        // otherwise.
        val analyticsPageId = if (book.isComplete()) {
            EvgenAnalytics.PageId.RecapScreen
        } else {
            EvgenAnalytics.PageId.NoRecapScreen
        }
        evgenAnalytics.sendPageView(
            analyticsPageId,
            objectType = EvgenAnalytics.ObjectType.Book,
            objectId = book.uuid,
        )
    }

    override fun isMiniPanelEnabled(): Boolean = panelVisible

    override val isDebugMode: Boolean get() = recapPanelVisible

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent background lets the screen underneath this activity show through.
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        applyWindowStyle()

        // The result is cast directly to Boolean, so any non-Boolean data throws.
        miniPanelSharedController.setResultListener { data ->
            closeAfterPanel = data as Boolean
        }

        setContent {
            ReaderTheme {
                RecapEntryPoint()
            }
        }
    }

    private var recapPanelVisible = false

    private var panelVisible = false

    private var closeAfterPanel = false

    @Inject lateinit var evgenAnalytics: EvgenAnalytics

    @Inject lateinit var miniPanelSharedController: StateHandler
}
