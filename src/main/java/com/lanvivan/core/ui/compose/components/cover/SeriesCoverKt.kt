/*
 * Draws a series as a pile of three copies of its cover image, each offset diagonally, with the
 * series title and authors drawn under the frontmost copy. SeriesCover sizes the whole pile, gives
 * it one spoken description, then stacks the layers in a Box. The text layer sits between the
 * middle and top images and has no image of its own, so it shows wherever the top image draws
 * nothing. The two public wrappers only forward to SeriesCover.
 */
package com.lanvivan.core.ui.compose.components.cover

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.compose.utils.clearSemantics
import com.lanvivan.core.ui.utils.CroppingUtils
import sync.progress2.AuthorNameFormatter
import app.book.model.Series
import painters.coverPlaceholderPainter
import app.book.model.Image2
import app.theme.LanvivanColors
import app.theme.Theme
import androidx.compose.ui.graphics.Color

/**
 * Draws a series cover as a stack of offset cover images, with a title and authors
 * placeholder beneath the top image.
 */
@Composable
fun SeriesCover(
    series: Series,
    modifier: Modifier = Modifier,
    style: CoverStyle = CoverStyle.SNIPPET,
    fillParent: Boolean = false,
) {
    // Without fillParent the style's preferred size is applied first; with it, the parent's
    // constraints are left for aspectRatio to fit.
    val finalModifier = modifier
        .run { if (fillParent) this else size(style.preferredSize) }
        .run {
            aspectRatio(series.cover.ratio.toFloat())
                .withCoverContentDescription(series)
        }
    // Box children draw in order, so each later layer covers the earlier ones.
    Box(modifier = finalModifier, contentAlignment = Alignment.Center) {
        val seriesShift = style.seriesShift
        // Each image keeps crossShift free on two sides. The bottom image is pushed toward the
        // bottom-start corner and the top image toward the top-end corner. The middle one, inset
        // by seriesShift on all sides, lands halfway between. With a seriesShift of 4.dp, the top
        // and bottom images are offset 8.dp from each other on both axes.
        val crossShift = seriesShift * 2
        val cornerRadius = 4.dp
        val backgroundColor = Theme.colors.coverBackground

        // Bottom layer
        AsyncImage(
            model = series.cover.url,
            contentDescription = null,
            modifier = Modifier
                .padding(top = crossShift, end = crossShift)
                .clip(RoundedCornerShape(cornerRadius))
                .seriesBorder()
                .background(backgroundColor)
                .darkenCover()
                .fillMaxSize(),
            error = coverPlaceholderPainter(),
            contentScale = ContentScale.Crop,
        )

        // Middle layer
        AsyncImage(
            model = series.cover.url,
            contentDescription = null,
            modifier = Modifier
                .padding(seriesShift)
                .clip(RoundedCornerShape(cornerRadius))
                .seriesBorder()
                .background(backgroundColor)
                .darkenCover()
                .fillMaxSize(),
            error = coverPlaceholderPainter(),
            contentScale = ContentScale.Crop,
        )

        // Texts layer
        Placeholder(
            series = series,
            style = style,
            modifier = Modifier
                .padding(start = crossShift, bottom = crossShift)
                .padding(1.dp)
                .background(backgroundColor, RoundedCornerShape(cornerRadius))
                .fillMaxSize(),
        )

        // Top layer
        AsyncImage(
            model = series.cover.url,
            contentDescription = null,
            modifier = Modifier
                .padding(start = crossShift, bottom = crossShift)
                .seriesBorder()
                .clip(RoundedCornerShape(cornerRadius))
                .darkenCover()
                .fillMaxSize(),
            error = coverPlaceholderPainter(),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * The title and authors are centered both ways inside the style's padding, and their semantics are
 * cleared so screen readers skip them.
 */
@Suppress("SameParameterValue")
@Composable
private fun BoxScope.Placeholder(
    series: Series,
    style: CoverStyle,
    modifier: Modifier = Modifier,
) = Column(
    modifier = modifier
        .padding(style.placeholderPadding)
        .clearSemantics(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // The title is cropped by CroppingUtils first, then ellipsized after three lines.
    Text(
        text = CroppingUtils.cropTitle(series.title),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
        style = style.generalTextStyle,
    )
    if (series.authors.isNotEmpty()) {
        // An empty line with 2.dp of vertical padding opens a gap between title and authors. It is
        // drawn only when authors follow.
        Text(
            text = "",
            modifier = Modifier.padding(vertical = 2.dp),
            textAlign = TextAlign.Center,
            style = style.generalTextStyle,
        )
        Text(
            text = AuthorNameFormatter.joinAuthors(series.authors, authorsLimit = 2),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = style.generalTextStyle,
        )
    }
}

private fun Modifier.withCoverContentDescription(series: Series) = composed {
    // The author count picks the plural form, while the name list is limited to two. Three authors
    // pick the form for 3, yet only two names are joined.
    val authorsCount = series.authors.size
    // composed is needed here because pluralStringResource is a composable call made while the
    // modifier is built.
    val description = pluralStringResource(
        R.plurals.content_description_cover,
        authorsCount,
        series.title,
        AuthorNameFormatter.joinAuthors(series.authors, authorsLimit = 2)
    )
    // This is the cover's only description: every image passes null and the Placeholder clears its
    // semantics, so the title is not announced twice.
    semantics(mergeDescendants = false) {
        contentDescription = description
    }
}

/**
 * composed lets the modifier read Theme during composition.
 */
private fun Modifier.seriesBorder() = composed {
    // The same width pads the content inside the outline. The text layer adds its own 1.dp padding
    // to line up with the top image, which is inset this way.
    val borderWidth = 1.dp
    // Onyx themes use the black borderOnyx defined below.
    val borderColor = if (Theme.isOnyx) Theme.colors.borderOnyx else Theme.colors.border
    border(borderWidth, borderColor, RoundedCornerShape(4.dp)).padding(borderWidth)
}

/**
 * The series' cover; ignoreSizeFromStyle lets it fill its parent instead of taking the style's
 * size.
 */
@Composable
fun Series.seriesCover(
    modifier: Modifier = Modifier,
    style: CoverStyle = CoverStyle.SNIPPET,
    ignoreSizeFromStyle: Boolean = false,
) = SeriesCover(this, modifier, style, fillParent = ignoreSizeFromStyle)

/**
 * This always takes the style's size, since it leaves ignoreSizeFromStyle at false.
 */
@Composable
fun seriesCover(series: Series, modifier: Modifier = Modifier, style: CoverStyle = CoverStyle.SNIPPET) =
    series.seriesCover(modifier, style)

// The image's address: the large size, else the small one.
private val Image2.url: String? get() = large ?: small

// On an e-ink (Onyx) screen the stack is outlined in black, as the other Onyx borders are.
private val LanvivanColors.borderOnyx: Color get() = Color.Black
