/*
 * Draws a book cover tile: a placeholder with the cropped title and authors, the async cover image
 * layered over it, corner badges for privacy, finished state, reading progress and series
 * position, and a rotated unavailable belt when the book is hidden. cover derives all flags once
 * from the Book and its card, sizes the Box from the style and the image ratio, and passes the
 * same flags both to the drawn badges and to withCoverContentDescription. This keeps the spoken
 * description in step with what is drawn. The Book extensions at the end map each subtype to its
 * cover image, series issue and adult flag.
 */
package com.lanvivan.core.ui.compose.components.cover

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.blur.BlurredAsyncImageCompat
import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import app.book.model.Image2
import app.book.model.SeriesIssue
import sync.progress2.AuthorNameFormatter
import images.LocalPreviewImageRes
import images.placeholderPainter
import app.theme.Theme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.model.ICard
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.compose.utils.clearSemantics
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorder
import com.lanvivan.core.ui.compose.utils.takeIfPreview
import com.lanvivan.core.ui.utils.BookProgressUtils
import com.lanvivan.core.ui.utils.CroppingUtils

@Composable
fun cover(
    item: Book,
    modifier: Modifier = Modifier,
    style: CoverStyle = CoverStyle.SNIPPET,
    ignoreStyleSize: Boolean = false,
    showBadges: Boolean = true,
    crossFade: Boolean = false,
) {
    val book = item
    // A cover without a known ratio keeps the shape its modifier gives it.
    val ratio = book.coverImage.ratio.toFloat().takeIf { it > 0f }
    // A book with no card counts as not private, and with the next lines also as neither finished
    // nor reading.
    val isPrivate = book.card?.isPrivate ?: false
    val card = book.card
    val isAudioOrEbookFull = card?.state == ICard.State.FINISHED
    // Reading and finished exclude each other. A finished card makes isReading false, so the badge
    // shows the flag icon instead of a percentage.
    val isReading = book.hasCardUuid && !isAudioOrEbookFull && book.isVisible
    val progressPercent = BookProgressUtils.getProgressPercent(book)
    // Adult audiobooks never get a series badge, and neither does any cover drawn with showBadges
    // false.
    val showSeries = showBadges && !book.isAdult
    // An empty position label becomes null, so no series badge is drawn for it.
    val text = book.seriesIssue?.positionLabel?.takeIf { showSeries && it.isNotEmpty() }
    // A non-numeric label such as "2a" still shows as a badge but yields null here, so the
    // description leaves out the series phrase.
    val seriesInCatalog = text?.toIntOrNull()

    // With ignoreStyleSize the caller's modifier alone decides the size, and the style's preferred
    // size is skipped.
    val baseModifier = if (!ignoreStyleSize) modifier.size(style.preferredSize) else modifier
    // The aspect ratio is applied only when the image reports a positive ratio.
    val modifierWithRatio = if (ratio != null) baseModifier.aspectRatio(ratio) else baseModifier

    val modifierWithDescription = modifierWithRatio.withCoverContentDescription(
        book,
        isPrivate,
        isAudioOrEbookFull,
        isReading,
        progressPercent,
        showBadges,
        seriesInCatalog
    )

    // The background and the children are clipped to the 4.dp rounded shape that follows the
    // border.
    Box(
        modifier = modifierWithDescription
            .onyxBorder(4.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(color = Theme.getColors().coverBackground)
            .testTag(tag = "Cover"),
        contentAlignment = Alignment.Center
    ) {
        // Holds the latest bitmap: either the decoded preview resource or the one delivered by a
        // successful load.
        var refreshLicenseBitmap by remember {
            mutableStateOf<Bitmap?>(null)
        }

        // When takeIfPreview yields a resource id, that drawable is decoded from the app
        // resources.
        takeIfPreview(LocalPreviewImageRes.current)?.let { image ->
            refreshLicenseBitmap =
                BitmapFactory.decodeResource(LocalContext.current.resources, image)
        }

        // Drawn first, the text placeholder sits underneath the image in Box order and stays
        // visible until the image covers it.
        CoverPlaceholder(book, style)
        var rememberColor = placeholderPainter()
        // A missing large URL is passed as an empty model. Hidden books load blurred with radius
        // 25.
        BlurredAsyncImageCompat(
            model = book.coverImage.large.orEmpty(),
            radius = 25,
            modifier = Modifier.darkenCover().fillMaxSize(),
            blur = !book.isVisible,
            crossFade = crossFade,
            contentDescription = null,
            placeholder = rememberColor,
            onSuccess = {
                refreshLicenseBitmap = it
            }
        )

        // The badge appears only with showBadges and at least one flag. A private book that is not
        // being read gets just the lock icon, because the percent text shows only while reading.
        if (!showBadges || !isPrivate && !isAudioOrEbookFull && !isReading) Unit
        else PercentBadge(style, isPrivate, isAudioOrEbookFull, isReading, "$progressPercent%")

        // A non-null text already implies showSeries, so this check alone gates the series badge.
        if (text != null) SeriesBadge(style, text)

        // Drawn last, the belt lies on top of the image and the badges.
        if (!book.isVisible) Belt(style)
    }
}

/**
 * With the default padded true, as cover uses it, the blur radius stays 0. Only a hidden book
 * drawn unpadded gets the 12.dp blur.
 */
@Composable
fun CoverPlaceholder(
    book: Book,
    style: CoverStyle,
    color: Color = Theme.getColors().coverText,
    padded: Boolean = true
) {
    Column(
        modifier = Modifier
            .blur(if (!book.isVisible && !padded) 12.dp else 0.dp)
            .clearSemantics()
            .padding(style.placeholderPadding)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val title = book.title
        // The title is cropped first and then ellipsized to at most three lines.
        val crop = CroppingUtils.cropTitle(title)
        Text(
            text = crop,
            color = color,
            style = style.generalTextStyle,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )

        // This empty Text acts as a spacer, one line of the style's height plus 2.dp above and
        // below, between title and authors.
        Text(
            text = "",
            modifier = Modifier.padding(vertical = 2.dp),
            color = color,
            style = style.generalTextStyle,
            textAlign = TextAlign.Center
        )

        // At most two authors are named, joined by AuthorNameFormatter.
        val authorsString = AuthorNameFormatter.joinAuthors(book.authors, authorsLimit = 2)
        Text(
            text = authorsString,
            color = color,
            style = style.generalTextStyle,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )
    }
}

/**
 * Pinned to the top-end corner. The lock icon, the flag icon and the percent text each show
 * independently, in that order, spaced by badgeSpacing.
 */
@Composable
fun BoxScope.PercentBadge(
    style: CoverStyle,
    isPrivate: Boolean = false,
    isFinished: Boolean = false,
    isReading: Boolean = false,
    text: String = ""
) {
    val bgColor = getBadgeBgColor()
    val textColor = getBadgeTextColor()

    // The first padding is the margin outside the rounded background, and the second is the inner
    // padding inside it.
    Row(
        modifier = Modifier
            .padding(style.badgeMargin)
            .testTag("Cover_ProgressIndicator")
            .clearSemantics()
            .background(bgColor, RoundedCornerShape(4.dp))
            .padding(style.badgePadding)
            .align(Alignment.TopEnd),
        horizontalArrangement = Arrangement.spacedBy(style.badgeSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The style value is multiplied by the density factor, so at density 2 a 12.dp value
        // becomes 24.dp.
        val iconSize = style.badgeIconSize * LocalDensity.current.density

        if (isPrivate) Icon(
            painter = painterResource(IconResources.drawable.ic_lock_12),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = textColor
        )

        if (isFinished) Icon(
            painter = painterResource(IconResources.drawable.ic_flag_12),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = textColor
        )

        if (isReading) Text(
            text = text,
            modifier = Modifier,
            color = textColor,
            style = style.generalTextStyle,
            maxLines = 1
        )
    }
}

@Composable
private fun BoxScope.SeriesBadge(style: CoverStyle, text: String) {
    val bgColor = getBadgeBgColor()
    val textColor = getBadgeTextColor()

    Text(
        text = text,
        modifier = Modifier
            .padding(style.badgeMargin)
            .align(Alignment.TopStart)
            .background(bgColor, RoundedCornerShape(4.dp))
            .padding(style.badgePadding)
            .clearSemantics(),
        color = textColor,
        style = style.generalTextStyle,
    )
}

/**
 * Joins the non-null phrases with ". " in a fixed order: title and authors, series, progress,
 * finished, private, unavailable. A visible book with one author at 40% reading gives two phrases.
 * The progress, finished and private phrases need showBadges, while the unavailable phrase depends
 * only on visibility.
 */
@Composable
fun buildCoverContentDescription(
    book: Book,
    progressPercent: Int = 0,
    isReading: Boolean = false,
    showBadges: Boolean = false,
    isAudioOrEbookFull: Boolean = false,
    isPrivate: Boolean = false,
    seriesInCatalog: Int? = null,
): String {
    val authorsString = AuthorNameFormatter.joinAuthors(book.authors, authorsLimit = 2)

    val semanticsString = if (book.authors.isEmpty()) {
        stringResource(
            StringResources.string.content_description_cover_no_authors,
            book.title
        )
    } else {
        // The plural is chosen by the full author count, even though authorsString names at most
        // two.
        pluralStringResource(
            StringResources.plurals.content_description_cover,
            book.authors.size,
            book.title,
            authorsString
        )
    }

    val semanticsSeriesString = if (seriesInCatalog != null) {
        pluralStringResource(
            StringResources.plurals.x_books_in_series,
            seriesInCatalog,
            seriesInCatalog
        )
    } else null

    val semanticsProgressString = if (isReading && showBadges) {
        pluralStringResource(
            StringResources.plurals.progress_x_percent,
            progressPercent,
            progressPercent
        )
    } else null

    val semanticsFinishedString =
        if (isAudioOrEbookFull && showBadges) {
            stringResource(
                StringResources.string.content_description_finished
            )
        } else null

    val semanticsPrivateString = if (isPrivate && showBadges) {
        stringResource(
            StringResources.string.content_description_private
        )
    } else null

    val semanticsUnavailableString = if (!book.isVisible) {
        stringResource(
            StringResources.string.content_description_unavailable
        )
    } else null

    return listOfNotNull(
        semanticsString,
        semanticsSeriesString,
        semanticsProgressString,
        semanticsFinishedString,
        semanticsPrivateString,
        semanticsUnavailableString
    ).joinToString(". ")
}

/**
 * composed lets the string resources be read in composition from inside a Modifier. The builder's
 * arguments are passed by position in its own order, which differs from this function's parameter
 * order.
 */
fun Modifier.withCoverContentDescription(
    book: Book,
    isPrivate: Boolean = false,
    isFinished: Boolean = false,
    isReading: Boolean = false,
    progressPercent: Int = 0,
    showBadges: Boolean = false,
    seriesInCatalog: Int? = null,
): Modifier = composed {
    val contentDescription = buildCoverContentDescription(
        book,
        progressPercent,
        isReading,
        showBadges,
        isFinished,
        isPrivate,
        seriesInCatalog
    )

    // The joined string becomes the one contentDescription of the modified node.
    semantics {
        this.contentDescription = contentDescription
    }
}

// Diagonal "unavailable" belt drawn across the cover
@Composable
private fun BoxScope.Belt(style: CoverStyle) {
    // Stretches the belt to twice its width, so the strip tilted by 14 degrees still reaches both
    // edges of the cover.
    val beltTop = 2f
    Box(
        modifier = Modifier
            .clearSemantics()
            .rotate(-14f)
            .scale(beltTop, 1f)
            .background(Theme.getColors().coverBackground)
            .heightIn(min = style.beltHeight)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The 0.5 horizontal scale undoes the belt's factor of 2 (2 × 0.5 = 1), so the text keeps
        // its normal proportions. A 40.dp belt height gives a 2.dp bottom padding.
        Text(
            text = stringResource(StringResources.string.book_is_unavailable),
            modifier = Modifier
                .scale(0.5f, 1f)
                .padding(bottom = style.beltHeight / 20),
            color = Theme.getColors().textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = style.generalTextStyle,
        )
    }
}

/**
 * Shared by both badges, so they keep the same background.
 */
@Composable
private fun getBadgeBgColor(): Color = Theme.getColors().badgeBackground

/**
 * Other Book subtypes get an empty Image2, whose ratio and large URL then drive the fallback paths
 * in cover.
 */
internal val Book.coverImage: Image2
    get() = when (this) {
        is Book2 -> cover
        is Audiobook -> cover
        is Comicbook -> cover
        else -> Image2()
    }

/** The book's place in its series, the first one it belongs to. */
val Book.seriesIssue: SeriesIssue?
    get() = when (this) {
        is Comicbook -> series.firstOrNull()
        is Book2 -> series.firstOrNull() as? SeriesIssue
        is Audiobook -> series.firstOrNull() as? SeriesIssue
        else -> null
    }

/**
 * Only audiobooks flagged explicit count as adult, and every other type is treated as not adult.
 */
private val Book.isAdult: Boolean
    get() = this is Audiobook && explicit

/**
 * Badge text uses the same coverText colour as the placeholder's default text.
 */
@Composable
private fun getBadgeTextColor(): Color = Theme.getColors().coverText
