/*
 * Draws the "current book" card of the my-books screen from a ReadListenUiState. ReadableBook
 * wraps everything in a padded card and picks an empty-library info screen or
 * ExistingReadableBook. For an existing book, a column stacks a toolbar, either the cover or a
 * recap text, a progress bar with a percent label, a row of read/listen buttons and an optional
 * unavailability warning. Every user action goes to the one ReadableBookCallbacks passed in from
 * the top. book.isVisible gates the recap, progress bar, share icon and button row, so a hidden
 * book keeps only its title, authors, cover, menu and any warning.
 */
package com.lanvivan.app.main.mybooks.compose.readableBook

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.rounded.buttons.RoundedButton
import app.rounded.buttons.RoundedButtonColors
import app.rounded.buttons.primaryButtonColors
import app.rounded.buttons.secondaryButtonColors
import app.rounded.buttons.smallButtonStyles
import app.reader5.ReadableBookCallbacks
import com.lanvivan.app.R
import com.lanvivan.core.ui.compose.components.card.card
import com.lanvivan.core.ui.compose.components.cover.CoverStyle
import com.lanvivan.core.ui.compose.components.cover.cover
import com.lanvivan.core.ui.compose.components.snippets.UnavailabilityWarningText
import com.lanvivan.core.ui.compose.utils.HorizontalSpacer
import com.lanvivan.core.ui.compose.utils.VerticalSpacer
import com.lanvivan.core.ui.compose.utils.clearSemantics
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import com.lanvivan.core.ui.compose.utils.combinedClickableNoRipple
import com.lanvivan.core.ui.compose.utils.localChildProfileFlag
import com.lanvivan.core.ui.compose.utils.provideChildProfileFlag
import com.lanvivan.core.ui.compose.utils.rippleClickable
import com.lanvivan.core.ui.compose.utils.tabletContainerWidth
import com.lanvivan.core.ui.compose.utils.onyx.isOnyxTheme
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorder
import com.lanvivan.core.ui.utils.EpisodeTextFormatter
import sync.progress2.AuthorNameFormatter
import app.book.model.Audiobook
import model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import app.ui.screenstates.InfoScreen
import app.ui.screenstates.primaryInfoScreenColors
import app.reader.state2.ReadListenButtonState
import app.reader.state2.ReadListenUiState
import app.theme.Gradients
import app.theme.Theme
import unavailability.Unavailability

/**
 * Inline content for RecapHeader, keyed by the id that RecapHeader passes to appendInlineContent;
 * the two strings must match or the placeholder stays empty. The 16sp square placeholder is
 * centred on the text line, and the image is decorative, with a null content description.
 */
private val inlineIcons = mapOf(
    "alice_icon" to InlineTextContent(
        placeholder = Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.Center),
        children = {
            Image(painterResource(R.drawable.ui_alice), contentDescription = null)
        }
    )
)

@Composable
fun EmptyReadableBook(isChildMode: Boolean, onFindInterestingBooksClick: () -> Unit) {
    // Destructures the Triple into the title, body and button text, taking the child-mode strings
    // when isChildMode is true and the regular library strings otherwise.
    val (title, text, buttonText) = if (isChildMode) {
        Triple(
            stringResource(R.string.child_empty_library_title),
            stringResource(R.string.child_empty_library_text),
            stringResource(R.string.child_empty_library_button)
        )
    } else {
        Triple(
            stringResource(R.string.my_books_empty_library_title),
            stringResource(R.string.empty_library_text),
            stringResource(R.string.empty_library_button)
        )
    }

    // The info screen's button calls onFindInterestingBooksClick directly. Its colours are the
    // primary set, copied with Theme.colors.background as the first argument.
    InfoScreen(
        titleText = title,
        subtitle = text,
        modifier = Modifier.padding(top = 32.dp, bottom = 24.dp),
        buttonTitle = buttonText,
        icon = R.drawable.ui_library_open,
        colors = primaryInfoScreenColors().copy(Theme.colors.background),
        click = onFindInterestingBooksClick
    )
}

@Composable
private fun ExistingReadableBook(
    state: ReadListenUiState.Exist,
    callbacks: ReadableBookCallbacks,
) {
    val book = state.book

    // The when has no else branch, so it compiles only while these three types cover every Book; a
    // new subtype needs a branch here. Audiobooks get the "listen" click label, and all other
    // books get "read".
    val readText = when (book) {
        is Comicbook, is Book2 -> stringResource(R.string.action_synthesis_read_contentdescription)
        is Audiobook -> stringResource(id = R.string.action_synthesis_listen_contentdescription)
    }
    val detailsText = stringResource(id = R.string.action_synthesis_details_accessibility)

    // The whole column is a tap target without ripple. A tap opens the book through the same
    // callback as the Read button, a long press goes to onBookLongClick, and both labels name
    // these actions for accessibility services.
    Column(
        modifier = Modifier
            .testTag("SynthesisButtonView")
            .combinedClickableNoRipple(
                onClickLabel = readText,
                onLongClickLabel = detailsText,
                onClick = { callbacks.onBookClick(book) },
                onLongClick = { callbacks.onBookLongClick(book) }
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // hasRecap uses the same non-blank test as ReadableBookCover. When the recap text replaces
        // the large cover, the toolbar shows a small snippet cover instead.
        ToolBarBook(
            book = book,
            onShare = { callbacks.onShareClick(book) },
            onMenu = { callbacks.onMenuClick(book) },
            hasRecap = state.recapText.isNotBlank()
        )
        // aiCometRebrandingEnabled becomes RecapHeader's isEnabled flag, which picks the gradient
        // brush over a solid text colour.
        ReadableBookCover(book, state.recapText, state.aiCometRebrandingEnabled)
        if (book.isVisible) {
            ReadableBookProgressBar(book)
        }

        // Built inside the Column's scope because align(Alignment.CenterHorizontally) is only
        // available on ColumnScope.
        val modifier = Modifier
            .padding(start = 16.dp, top = 20.dp, end = 16.dp)
            .align(Alignment.CenterHorizontally)
            .fillMaxWidth()

        ReadListenButtons(
            book = book,
            state = state.readListenButtonState,
            onRead = { callbacks.onBookClick(book) },
            onSynced = callbacks.onSyncedBookClick,
            onSynthesis = { (book as? Book2)?.let { callbacks.onSynthesisClick(it) } },
            modifier = modifier
        )

        // A tap on the warning text opens the book, the same action as a tap on the card.
        UnavailabilityReasonBlock(
            book = book,
            onClick = { callbacks.onBookClick(book) }
        )
    }
}

@Composable
private fun LockIcon() {
    Icon(
        painter = painterResource(R.drawable.ui_lock),
        contentDescription = stringResource(R.string.title_private),
        modifier = Modifier.padding(start = 4.dp),
        tint = Theme.colors.icon,
    )
}

@Composable
private fun MenuIcon(modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(id = R.drawable.ui_more),
        contentDescription = stringResource(id = R.string.more),
        tint = Theme.colors.icon,
        modifier = modifier
    )
}

@Composable
private fun OpenReadableBookButton(
    isAudio: Boolean,
    onClick: () -> Unit
) {
    // The primary button matches the book's own format: an audiobook gets "listen" with
    // headphones, and any other book gets "read" with the open icon. It never shows a loading
    // state.
    val text = if (isAudio) {
        stringResource(id = R.string.listen_action)
    } else {
        stringResource(id = R.string.read_action)
    }
    val icon = if (isAudio) {
        R.drawable.ui_headphones
    } else {
        R.drawable.ui_open
    }
    ReadableBookButton(
        text = text,
        isLoading = false,
        onClick = onClick,
        colors = primaryButtonColors(),
        modifier = Modifier
            .testTag("SynthesisButtonView_ReadListenButton")
            .semantics { isTraversalGroup = true },
        icon = icon
    )
}

@Composable
private fun OpenReadableSyncedBookButton(
    book: Book,
    isInProgress: Boolean,
    onClick: () -> Unit
) {
    // The inverse of the primary button, offering the other format: an audiobook gets "read" with
    // the open icon, and a text or comic book gets "listen" with headphones. It uses secondary
    // colours and shows loading while isInProgress is true.
    val isAudio = book is Audiobook
    val text = if (isAudio) {
        stringResource(id = R.string.read_action)
    } else {
        stringResource(id = R.string.listen_action)
    }
    val icon = if (isAudio) {
        R.drawable.ui_open
    } else {
        R.drawable.ui_headphones
    }
    ReadableBookButton(
        text = text,
        isLoading = isInProgress,
        onClick = onClick,
        colors = secondaryButtonColors(),
        modifier = Modifier.testTag("SynthesisButtonView_SyncedBookButton"),
        icon = icon
    )
}

@Composable
private fun OpenSynthesisButton(
    isListenStyle: Boolean,
    aiCometRebrandingEnabled: Boolean,
    onClick: () -> Unit
) {
    // In listen style, one condition (rebranding on and the Onyx theme off) picks both the comet
    // icon and the Unspecified third colour, so the two always switch together. Otherwise the plus
    // icon and onAccent are used.
    if (isListenStyle) {
        val colors = RoundedButtonColors(
            Theme.colors.accent,
            Theme.colors.onAccent,
            if (aiCometRebrandingEnabled && !isOnyxTheme()) Color.Unspecified else Theme.colors.onAccent
        )
        RoundedButton(
            modifier = Modifier.testTag("SynthesisButtonView_SynthesisButton"),
            text = stringResource(id = R.string.listen_action),
            leftIconRes = if (aiCometRebrandingEnabled && !isOnyxTheme()) R.drawable.ui_comet else R.drawable.ui_plus,
            onClick = onClick,
            colors = colors,
            styles = smallButtonStyles()
        )
    } else {
        // In the other style, a round equalizer icon stands in for the button. clip comes before
        // background so the accent fill is circular, and padding comes after rippleClickable, so
        // the 6dp ring is part of the tappable area.
        Icon(
            painter = painterResource(id = R.drawable.ui_equalizer),
            contentDescription = stringResource(id = R.string.content_desc_synthesis_in_progress),
            tint = Theme.colors.onAccent,
            modifier = Modifier
                .testTag("SynthesisButtonView_SynthesisButton")
                .clip(CircleShape)
                .background(color = Theme.colors.accent)
                .onyxBorder(CircleShape)
                .rippleClickable(onClick = onClick)
                .padding(6.dp)
        )
    }
}

@Composable
private fun ReadListenButtons(
    book: Book,
    state: ReadListenButtonState,
    onRead: () -> Unit,
    onSynced: () -> Unit,
    onSynthesis: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A hidden book gets no buttons at all, not even the primary read/listen button.
    if (!book.isVisible) return
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
    ) {
        OpenReadableBookButton(
            isAudio = book is Audiobook,
            onClick = onRead
        )
        // The synced-book button takes precedence. If showSyncedBookButton and showSynthesisButton
        // are both true, only the synced button appears next to the primary one. If both are
        // false, the row holds just the primary button.
        when {
            state.showSyncedBookButton -> OpenReadableSyncedBookButton(
                book = book,
                isInProgress = state.isBrisaRenButtonInProgress,
                onClick = onSynced
            )

            state.showSynthesisButton -> OpenSynthesisButton(
                isListenStyle = state.showSynthesisAsListenButton,
                aiCometRebrandingEnabled = state.aiCometRebrandingEnabled,
                onClick = onSynthesis
            )
        }
    }
}

@Composable
fun ReadableBook(
    state: ReadListenUiState,
    callbacks: ReadableBookCallbacks
) {
    // Modifier order matters here: the outer 16/8dp padding separates the card from the screen,
    // tabletContainerWidth and fillMaxWidth size it, card() draws its background, and the last
    // 16dp padding insets the content inside the card.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .tabletContainerWidth()
            .fillMaxWidth()
            .card()
            .padding(16.dp)
    ) {
        when (state) {
            is ReadListenUiState.Empty -> EmptyReadableBook(
                isChildMode = state.isChildMode,
                onFindInterestingBooksClick = callbacks.onFindInterestingBooksClick
            )

            is ReadListenUiState.Exist -> ExistingReadableBook(
                state = state,
                callbacks = callbacks
            )
        }
    }
}

/**
 * A thin wrapper that pins every read/listen button to the small RoundedButton style. The icon is
 * optional and null by default.
 */
@Composable
private fun ReadableBookButton(
    text: String,
    isLoading: Boolean,
    onClick: () -> Unit,
    colors: RoundedButtonColors,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null
) {
    val styles = smallButtonStyles()
    RoundedButton(
        modifier = modifier,
        text = text,
        leftIconRes = icon,
        onClick = onClick,
        colors = colors,
        styles = styles,
        isLoading = isLoading
    )
}

@Composable
private fun ReadableBookCover(
    book: Book,
    recapText: String,
    isEnabled: Boolean,
) {
    // The recap replaces the cover only when the text is not blank and the book is visible, so a
    // whitespace-only recap still shows the cover. The recap is cut to seven lines with an
    // ellipsis.
    if (recapText.isNotBlank() && book.isVisible) {
        Column {
            RecapHeader(isEnabled)
            VerticalSpacer(16.dp)
            Text(
                text = recapText,
                color = Theme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 7,
                style = Theme.typography.getTextM16Regular()
            )
        }
    } else {
        cover(
            item = book,
            style = CoverStyle.TILE,
            showBadges = false
        )
    }
}

@Composable
private fun ReadableBookProgressBar(
    book: Book
) {
    // The formatter returns a percentage, which is divided by 100 for the indicator's 0..1 range;
    // for example, 42 becomes 0.42.
    val progressPercent = EpisodeTextFormatter.getProgressPercent(book)
    // clearSemantics takes the bar out of accessibility, so screen readers rely on the percent
    // text below it. A zero gap and an empty stop indicator draw one continuous rounded bar. The
    // track colour switches for the Onyx theme.
    LinearProgressIndicator(
        progress = { progressPercent / 100F },
        modifier = Modifier
            .clearSemantics()
            .padding(top = 24.dp, bottom = 8.dp)
            .height(6.dp)
            .clip(CircleShape)
            .onyxBorder(CircleShape)
            .fillMaxWidth(),
        color = Theme.colors.progress,
        trackColor = if (isOnyxTheme()) {
            Theme.colors.trackOnyx
        } else {
            Theme.colors.track
        },
        strokeCap = StrokeCap.Round,
        gapSize = 0.dp,
        drawStopIndicator = {}
    )
    // The percent is computed again inside this call and not passed in, so both places depend on
    // getProgressPercent returning the same value for the same book.
    ReadableBookProgressPercentText(book = book)
}

@Composable
private fun ReadableBookProgressPercentText(
    book: Book,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.testTag("SynthesisButtonView_ProgressPercentText"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The lock appears only when the book has a card and that card is marked private; a null
        // card shows no lock.
        if (book.card?.isPrivate == true) {
            LockIcon()
            HorizontalSpacer(6.dp)
        }
        Text(
            text = stringResource(id = R.string.my_books_my_books_csm_progress_title, EpisodeTextFormatter.getProgressPercent(book)),
            color = Theme.colors.textSecondary,
            style = Theme.typography.getTextM16Medium(),
        )
    }
}

@Composable
fun RecapHeader(isEnabled: Boolean) {
    val context = LocalContext.current
    // remember has no keys, so the string is built once from the context's resources and reused
    // while this composable stays in composition. The no-break space keeps the inline icon and the
    // beta label on the same line.
    val annotatedText = remember {
        buildAnnotatedString {
            append(context.getString(R.string.alice_recap))
            append(" ")
            appendInlineContent("alice_icon")
            append("\u00A0")
            append(context.getString(R.string.beta))
        }
    }
    // When enabled, the text is painted with the plusPrimary gradient; otherwise it uses a solid
    // textPrimary brush, which gives a plain single colour.
    val brush = if (isEnabled) {
        Gradients.plusPrimary
    } else {
        SolidColor(Theme.colors.textPrimary)
    }
    Text(
        text = annotatedText,
        modifier = Modifier
            // Offscreen layer so the brush blend only affects the drawn text
            .graphicsLayer(alpha = 0.99f)
            .drawWithCache {
                onDrawWithContent {
                    drawContent()
                    // SrcAtop draws the brush only over pixels the content has already drawn, so
                    // the colour is limited to the glyphs. The inline icon is part of that content
                    // and is coloured by the same brush.
                    drawRect(brush, blendMode = BlendMode.SrcAtop)
                }
            },
        inlineContent = inlineIcons,
        style = Theme.typography.title
    )
}

@Composable
private fun ShareIcon(modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(id = R.drawable.ui_share),
        contentDescription = stringResource(id = R.string.share),
        tint = Theme.colors.icon,
        modifier = modifier
    )
}

@Composable
private fun ToolBarBook(
    book: Book,
    onShare: () -> Unit,
    onMenu: () -> Unit,
    hasRecap: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .padding(bottom = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 72dp snippet cover appears only when the recap replaces the large cover, following
        // the same recap-and-visible condition as ReadableBookCover.
        if (hasRecap && book.isVisible) {
            cover(
                item = book,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .height(72.dp)
                    .padding(end = 12.dp),
                style = CoverStyle.SNIPPET,
                crossFade = true,
                showBadges = false
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f)
            ) {
                Text(
                    text = book.title,
                    color = Theme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = Theme.typography.getTextM16Medium()
                )
                VerticalSpacer(4.dp)
                // Audiobooks list their narrators and other books their authors. The elvis
                // operator falls back to authors only when narrators is null, so an empty narrator
                // list does not fall back.
                val names = AuthorNameFormatter.joinAuthors((book as? Audiobook)?.narrators ?: book.authors, stringResource(id = R.string.authors_separator), 1)
                // When the joined names are blank, the second line is left out entirely, not drawn
                // as empty text.
                if (names.isNotBlank()) {
                    Text(
                        text = names,
                        color = Theme.colors.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = Theme.typography.getTextS14Regular()
                    )
                }
            }
            HorizontalSpacer(12.dp)
            // Share is offered only for visible books, while the menu icon is always shown. Both
            // use unbounded ripples.
            if (book.isVisible) {
                ShareIcon(Modifier.padding(6.dp).rippleClickable(bounded = false, onClick = onShare))
                HorizontalSpacer(4.dp)
            }
            MenuIcon(Modifier.padding(6.dp).rippleClickable(bounded = false, onClick = onMenu))
        }
    }
}

@Composable
private fun UnavailabilityReasonBlock(
    book: Book,
    onClick: () -> Unit
) {
    // provideChildProfileFlag supplies the localChildProfileFlag read inside its block, which sets
    // whether the user is a child when the unavailability is built.
    provideChildProfileFlag {
        val unavailability = Unavailability(
            book = book,
            accessLevelsLoaded = false,
            userIsChild = localChildProfileFlag.current,
        )
        // Unavailability is built with accessLevelsLoaded always false. The safe call means a null
        // result, like a non-cancelable one, shows no warning.
        if (unavailability?.isCancelable == true) {
            // The warning text itself is the tap target, with no ripple; its padding separates it
            // from the button row above it.
            val modifier = Modifier.clickableNoRipple(onClick = onClick).padding(start = 6.dp, top = 24.dp, end = 6.dp, bottom = 12.dp)
            UnavailabilityWarningText(
                unavailability = unavailability,
                modifier = modifier,
                textAlign = TextAlign.Center,
            )
        }
    }
}
