/*
 * Draws one link as a fixed-height card: a rounded, bordered, clickable surface with an optional
 * title and description at the top. When the URL is non-blank, a footer row follows with an
 * optional round image, the URL on one line and an external-link icon. Title, description and
 * image each appear only when non-null, so a link with nothing but a URL still shows its footer. A
 * link with a blank URL has no footer at all.
 */
package com.lanvivan.core.ui.compose.components.medialink

import images.placeholderPainter
import app.book.model.ExternalLink
import app.theme.Theme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.lanvivan.core.icons.R
import com.lanvivan.core.ui.compose.utils.HorizontalSpacer
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorder
import com.lanvivan.core.ui.compose.utils.rippleClickable

/**
 * Used by both clip and onyxBorder, so the background, ripple and border follow the same 8 dp
 * corners.
 */
private val CORNER_SHAPE = RoundedCornerShape(8.dp)

@Composable
fun MedialinkItem(
    link: ExternalLink,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The modifier order matters. Because clip comes before background and rippleClickable, both
    // stay inside the rounded corners. Because padding comes last, the 16 dp inset lies inside the
    // clickable area rather than around it.
    Column(
        modifier =
            modifier
                .height(224.dp)
                .fillMaxWidth()
                .clip(CORNER_SHAPE)
                .background(Theme.colors.surface)
                .onyxBorder(CORNER_SHAPE)
                .rippleClickable(onClick = onClick)
                .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1F, false) lets the text block shrink to leave room for the footer within the
        // fixed 224 dp height. It does not force the block to fill that height when the texts are
        // short.
        Column(
            modifier = Modifier.weight(1F, false),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Title and description each carry a non-filling weight as well. When both are long,
            // they share the text block's remaining height and end in an ellipsis, and neither
            // pushes the other out.
            link.title?.let { title ->
                Text(
                    text = title,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .weight(1F, false),
                    color = Theme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    style = Theme.typography.title,
                )
            }

            link.description?.let { description ->
                Text(
                    text = description,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .weight(1F, false),
                    color = Theme.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }

        // A null, empty or whitespace-only URL drops the whole footer row, including the image,
        // even when imageUrl is set.
        link.url?.takeIf { it.isNotBlank() }?.let { url ->
            Row(
                modifier =
                    Modifier
                        .padding(top = 8.dp)
                        .sizeIn(minHeight = 24.dp)
                        .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The image loads only when imageUrl is non-null. The same placeholder painter
                // covers both loading and failure, so a failed image looks like one still loading.
                link.imageUrl?.let { imageUrl ->
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = null,
                        modifier =
                            Modifier
                                .size(24.dp)
                                .clip(CircleShape),
                        placeholder = placeholderPainter(),
                        error = placeholderPainter(),
                        contentScale = ContentScale.Crop,
                    )
                    // This spacer sits inside the image branch, so without an image the URL text
                    // starts flush at the row's start.
                    HorizontalSpacer(8.dp)
                }

                // A Row measures its unweighted children first. With weight(1F), the URL therefore
                // gets whatever width remains after the image, spacers and icon, and a long URL is
                // cut with an ellipsis on one line while the icon stays visible.
                Text(
                    text = url,
                    modifier = Modifier.weight(1F),
                    color = Theme.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = Theme.typography.caption,
                )
                HorizontalSpacer(12.dp)
                Icon(
                    painter = painterResource(R.drawable.ic_external_link_20),
                    contentDescription = null,
                    tint = Theme.colors.accent,
                )
            }
        }
    }
}
