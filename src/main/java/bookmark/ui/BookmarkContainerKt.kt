/*
 * Draws the reader's bookmark overlay from a BookmarkManager's state. The public BookmarkContainer
 * collects the manager's five flows and passes their current values to a private stateless
 * overload, so the drawing code depends only on plain arguments. That overload stacks, inside one
 * full-screen Box, a vertical ribbon at the bottom-start with a glasses icon on it, a horizontal
 * ribbon at the top-end below the status bar, and, when requested, strips of theme background over
 * the system bars.
 */
package bookmark.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import bookmark.BookmarkManager

import com.lanvivan.core.reader.ui.R
import com.lanvivan.core.ui.compose.utils.pxToDp

import theme.AppTheme
import theme.isLight

@Composable
fun BookmarkContainer(bookmarkManager: BookmarkManager) {
    // Collection follows the lifecycle, so these values stop updating while the owner is below the
    // started state, and any emission recomposes this function.
    val verticalOffset by bookmarkManager.verticalOffset.collectAsStateWithLifecycle()
    val horizontalOffset by bookmarkManager.horizontalOffset.collectAsStateWithLifecycle()
    val alpha by bookmarkManager.alpha.collectAsStateWithLifecycle()
    val startPadding by bookmarkManager.startPadding.collectAsStateWithLifecycle()
    val showInsets by bookmarkManager.showInsets.collectAsStateWithLifecycle()
    BookmarkContainer(
        verticalOffset = verticalOffset,
        horizontalOffset = horizontalOffset,
        alpha = alpha,
        startPadding = startPadding,
        showInsets = showInsets,
    )
}

/**
 * Both offsets arrive in pixels and go through pxToDp, while startPadding is used directly as dp.
 */
@Composable
private fun BookmarkContainer(
    verticalOffset: Int,
    horizontalOffset: Int,
    alpha: Float,
    startPadding: Int,
    showInsets: Boolean
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Padding comes before offset, so the ribbon is first inset from the start edge and then
        // shifted. Offset moves the drawing without changing the layout, so a positive
        // verticalOffset pushes the ribbon down past the bottom edge.
        Box(
            modifier = Modifier
                .padding(start = startPadding.dp)
                .offset(y = pxToDp(verticalOffset))
                .align(Alignment.BottomStart)
        ) {
            Image(
                painter = painterResource(R.drawable.bookmark_new),
                contentDescription = null,
            )
            // Drawn after the image, so it sits on top of the ribbon, 5 dp from its left and 14 dp
            // from its top in a 21 by 7 dp box. Only this icon fades with alpha, and its tint is
            // black on light themes and white otherwise.
            Icon(
                painter = painterResource(R.drawable.ic_glasses),
                contentDescription = null,
                modifier = Modifier
                    .alpha(alpha)
                    .padding(start = 5.dp, top = 14.dp)
                    .size(21.dp, 7.dp),
                tint = if (AppTheme.colors.isLight()) {
                    Color.Black
                } else {
                    Color.White
                },
            )
        }
        // The status-bar inset plus 56 dp keep this ribbon below the top area, and a positive
        // horizontalOffset slides it right, beyond the end edge.
        Image(
            painter = painterResource(R.drawable.bookmark_horizontal_new),
            contentDescription = null,
            modifier = Modifier
                .testTag("Reader2Screen_Bookmark_Right")
                // The horizontal bookmark counts as present unless it sits at the manager's "no bookmark" offset
                .semantics { bookmarkIsExist = horizontalOffset != BookmarkManager.noBookmarkOffset }
                .windowInsetsPadding(WindowInsets.statusBars.only(WindowInsetsSides.Top))
                .padding(top = 56.dp)
                .offset(x = pxToDp(horizontalOffset))
                .align(Alignment.TopEnd),
        )

        // These strips are drawn last, so they sit above both ribbons and hide any part that
        // slides under the system bars.
        if (showInsets) {
            TopInsetBackground()
            BottomInsetBackground()
        }
    }
}

@Composable
private fun BoxScope.BottomInsetBackground() {
    // Spans the full width at the height of the bottom system-bar inset, so it collapses to
    // nothing when that inset is zero.
    Box(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .windowInsetsBottomHeight(WindowInsets.systemBars)
            .background(AppTheme.colors.background)
    )
}

@Composable
private fun BoxScope.TopInsetBackground() {
    Box(
        modifier = Modifier
            .align(Alignment.TopCenter)
            .fillMaxWidth()
            .windowInsetsTopHeight(WindowInsets.systemBars)
            .background(AppTheme.colors.background)
    )
}
