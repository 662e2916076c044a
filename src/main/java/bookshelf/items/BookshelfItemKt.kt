/*
 * Renders a bookshelf as a card: a cropped cover with the title laid over its bottom-left corner,
 * then a footer row with the creator and a counters badge. BookshelfItem builds the card and
 * passes the creator, when there is one, to CreatorInfo, which uses Avatar for the picture. Taps
 * are split in two: the card body calls onClick, while the creator area calls onAction. Avatar
 * watches the image loader's state and swaps between a tinted person icon and the loaded photo.
 */
package bookshelf.items

import app.theme.Theme
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lanvivan.core.icons.R
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.ui.compose.components.cover.darkenCover
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import com.lanvivan.core.ui.compose.utils.rippleClickable
import com.lanvivan.core.ui.compose.utils.onyx.isOnyxTheme
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorder
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorderStroke
import app.ui.badges.BooksAndReadersCountersBadge

@Composable
fun BookshelfItem(
    bookshelf: Bookshelf,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onAction: () -> Unit = {},
) {

    Card(
        modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = Theme.getColors().surface
        ),
        elevation = CardDefaults.cardElevation(),
        border = onyxBorderStroke()
    ) {
        // The clip uses the card's 8dp radius and comes before rippleClickable, so the press
        // ripple stays inside the rounded corners.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .rippleClickable(onClick = { onClick() }),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The colour is read here, during composition, so the draw block below only
                // captures a ready value.
                val dimColor = Theme.getColors().overlay
                // Placeholder and error share one colour, so a cover that fails to load looks the
                // same as one still loading; Crop fills the fixed 212dp height.
                AsyncImage(
                    bookshelf.cover.url,
                    null,
                    modifier = Modifier
                        .height(212.dp)
                        .then(
                            // Dim the cover except in the Onyx theme
                            if (!isOnyxTheme()) {
                                Modifier.drawWithContent {
                                    // Content is drawn first and the rectangle second, so the
                                    // overlay sits over the image; the other order would hide it
                                    // behind the cover.
                                    drawContent()
                                    drawRect(dimColor)
                                }
                            } else {
                                Modifier
                            }
                        ),
                    placeholder = ColorPainter(Theme.getColors().surfaceVariant),
                    error = ColorPainter(Theme.getColors().surfaceVariant),
                    contentScale = ContentScale.Crop,
                )
                // Declared after the image in the same Box, so it is stacked on top of the cover.
                Text(
                    text = bookshelf.title,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(16.dp),
                    color = Theme.getColors().textPrimary,
                    textAlign = TextAlign.Start,
                    style = Theme.getTypography().titleMedium,
                )
            }

            Row(
                modifier = Modifier
                    .padding(
                        vertical = 18.dp,
                        horizontal = 16.dp
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // With no creator the footer row holds only the badge.
                bookshelf.creator?.let {
                    CreatorInfo(
                        it,
                        onAction,
                    )
                }
                BooksAndReadersCountersBadge(bookshelf)
            }
        }
    }

}

/**
 * The RowScope receiver is what allows weight(1f): the creator takes the width left after the
 * badge, so a long name is ellipsized on one line instead of pushing the badge out. Its own click
 * handler sits inside the card's clickable, so taps here go to onAction rather than the card's
 * onClick.
 */
@Composable
private fun RowScope.CreatorInfo(
    creator: UserProfile,
    onClick: () -> Unit,
) = Row(
    modifier = Modifier
        .weight(1f)
        .clickableNoRipple { onClick() },
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(8.dp)
) {
    // A creator without an avatar URL shows only the name.
    creator.avatarUrl?.let {
        Avatar(it, Modifier.clip(CircleShape).darkenCover())
    }
    Text(
        text = creator.anyName,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        color = Theme.getColors().textSecondary,
        style = Theme.getTypography().bodyMedium,
    )
}

@Composable
private fun Avatar(url: String, modifier: Modifier = Modifier) {
    // The painter is remembered per URL, and its state is collected below so the composable
    // recomposes whenever loading moves on.
    val painter = rememberAsyncImagePainter(model = url)

    // Error, Loading and Empty all fall back to the person icon; only Success shows the photo. The
    // fallback sets no size of its own, so it measures from the drawable plus its 4dp padding.
    when (painter.state.collectAsState().value) {
        is AsyncImagePainter.State.Error,
        is AsyncImagePainter.State.Loading,
        is AsyncImagePainter.State.Empty -> Image(
            painter = painterResource(R.drawable.ic_person_16),
            modifier = modifier
                .onyxBorder(CircleShape)
                .background(
                    color = Theme.getColors().surfaceVariant,
                    shape = CircleShape
                )
                .padding(4.dp),
            contentDescription = null,
            colorFilter = ColorFilter.tint(Theme.getColors().onSurface, BlendMode.SrcIn),
        )

        is AsyncImagePainter.State.Success -> {
            // Size comes before clip and background, so the crop and the fill are both held to a
            // 24dp circle.
            Image(
                painter = painter,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = modifier
                    .onyxBorder(CircleShape)
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(Theme.getColors().surfaceVariant),
            )
        }
    }
}
