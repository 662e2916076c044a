/*
 * Draws a top-10 ranking tile in which a rank numeral is split into two images: a tinted left half
 * beside a book cover, and a right half laid over the cover's left edge. Top10Cover places
 * LeftPart and RightPart side by side, and both look up their image from the same position.
 * Positions outside 1–10 draw no numeral, but the cover is still shown and clickable.
 */
package top

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import book.Book
import app.theme.Theme

import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.compose.components.cover.CoverStyle
import com.lanvivan.core.ui.compose.components.cover.cover
import com.lanvivan.core.ui.compose.utils.rippleClickable

/**
 * Only the left half carries the spoken rank, formatted from the position string resource, so
 * screen readers announce the rank once.
 */
@Composable
private fun LeftPart(position: Int) {
    val iconId = when (position) {
        1 -> UiResources.drawable.ic_top10_1_left
        2 -> UiResources.drawable.ic_top10_2_left
        3 -> UiResources.drawable.ic_top10_3_left
        4 -> UiResources.drawable.ic_top10_4_left
        5 -> UiResources.drawable.ic_top10_5_left
        6 -> UiResources.drawable.ic_top10_6_left
        7 -> UiResources.drawable.ic_top10_7_left
        8 -> UiResources.drawable.ic_top10_8_left
        9 -> UiResources.drawable.ic_top10_9_left
        10 -> UiResources.drawable.ic_top10_10_left
        else -> null
    }
    // A null id composes nothing, so for an out-of-range position the row begins directly with the
    // cover.
    iconId?.let {
        Icon(
            painter = painterResource(id = it),
            contentDescription = stringResource(StringResources.string.position, position),
            tint = Theme.colors.iconTint
        )
    }
}

@Composable
private fun RightPart(
    book: Book,
    position: Int,
    onClick: () -> Unit
) {
    val iconId = when (position) {
        1 -> UiResources.drawable.ic_top10_1_right
        2 -> UiResources.drawable.ic_top10_2_right
        3 -> UiResources.drawable.ic_top10_3_right
        4 -> UiResources.drawable.ic_top10_4_right
        5 -> UiResources.drawable.ic_top10_5_right
        6 -> UiResources.drawable.ic_top10_6_right
        7 -> UiResources.drawable.ic_top10_7_right
        8 -> UiResources.drawable.ic_top10_8_right
        9 -> UiResources.drawable.ic_top10_9_right
        10 -> UiResources.drawable.ic_top10_10_right
        else -> null
    }
    // Children of the Box are stacked in order, so the numeral image drawn after the cover sits on
    // top of it, pinned to the left edge and centred vertically.
    Box(contentAlignment = Alignment.CenterStart) {
        val clipShape = RoundedCornerShape(4.dp)
        // The clip is applied before rippleClickable, which keeps the click ripple inside the 4 dp
        // rounded corners.
        cover(
            item = book,
            modifier = Modifier.clip(clipShape)
                .rippleClickable(onClick = { onClick() }),
            style = CoverStyle.TILE
        )
        iconId?.let {
            // This half is decorative, with a null description, because LeftPart already announces
            // the position.
            Image(
                painter = painterResource(id = it),
                contentDescription = null
            )
        }
    }
}

@Composable
fun Top10Cover(
    book: Book,
    position: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // Merging descendants makes the rank description and the cover one accessibility node; the
    // empty block adds no properties of its own.
    Row(
        modifier = modifier.semantics(mergeDescendants = true) { },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        LeftPart(position)
        RightPart(book, position, onClick)
    }
}
