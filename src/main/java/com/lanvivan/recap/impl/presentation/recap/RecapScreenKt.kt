/*
 * Shows a book recap inside a full-height modal bottom sheet. RecapScreen gets a RecapViewModel
 * from Hilt and collects its state. When book.isComplete() is true it renders RecapLayout, and
 * otherwise the RecapNotExist notice. RecapLayout stacks a toolbar, a scrollable content area and
 * a feedback panel, and all three share one scroll state that decides when the dividers appear.
 * RecapContent chooses between a loader, an error stub with retry, a locked stub, the recap text
 * and an in-progress stub. The sheet's closing paths run through hideSheet or finishFlow, so the
 * hide animation finishes before the caller's callback runs.
 */
package com.lanvivan.recap.impl.presentation.recap

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.compose.components.cover.cover
import com.lanvivan.core.ui.compose.components.cover.CoverStyle
import com.lanvivan.core.ui.compose.utils.ColumnWSpacer
import com.lanvivan.core.ui.compose.utils.NavigationBarColor
import com.lanvivan.core.ui.compose.utils.RowWSpacer
import com.lanvivan.core.ui.compose.utils.VerticalSpacer
import com.lanvivan.core.ui.compose.utils.isComposePreview
import com.lanvivan.core.ui.compose.utils.onyx.adaptForOnyx
import com.lanvivan.core.ui.compose.utils.onyx.isOnyxTheme
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorder
import com.lanvivan.feature.reader2.footnote.ui.ComposeFootnoteView
import com.lanvivan.recap.impl.presentation.RecapFlowViewModel
import app.rounded.buttons.RoundedButton
import app.theme.Gradients
import app.theme.Theme
import app.theme.AppTheme.typography as appTypography
import sync.progress2.AuthorNameFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.CircularProgressIndicator as ProgressIndicator
import model.Book
import event.ObserveEvents
import app.flow2.Outcome
import feedback2.BookProgress2
import reader.theme.ReaderTheme
import reader.theme.readerPrimaryButtonColors
import app.cooking.CookingState
import app.cooking.isComplete
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.feature.recap.impl.R as RecapRes

/**
 * Builds the full recap page from top to bottom: toolbar, content, then feedback panel. The
 * content gets weight(1f), so it takes whatever height the toolbar and panel leave, and it is the
 * only part that scrolls.
 */
@Composable
private fun RecapLayout(
    state: RecapScreenState,
    onLikeClick: () -> Unit,
    onDislikeClick: () -> Unit,
    onContinueReading: () -> Unit,
    onRetry: () -> Unit,
) {
    val scrollState = rememberScrollState()

    // True as soon as the content has scrolled down from the top. It controls the divider under
    // the toolbar. Wrapping it in derivedStateOf means readers are recomposed only when the
    // boolean flips, not on every pixel of scroll.
    val isFeedbackShown by remember { derivedStateOf { scrollState.value > 0 } }
    // True only while there is something to scroll (maxValue != 0) and the content is not at its
    // bottom. With maxValue 600: at value 0 or 300 it is true, and at value 600 it is false. If
    // the content fits without scrolling, maxValue is 0 and it is false. It is passed to
    // FeedbackPanel to control the divider above the buttons.
    val isRecapVisible by remember {
        derivedStateOf { scrollState.value != scrollState.maxValue && scrollState.maxValue != 0 }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ReaderTheme.colors.bg)
    ) {
        // The toolbar gets the scrolled-from-top flag, while the feedback panel below gets the
        // not-at-bottom flag. Each divider therefore appears only when content is hidden behind
        // that edge.
        RecapToolBar(
            book = state.book,
            showFeedbackButton = isFeedbackShown
        )
        // Recap Content
        RecapContent(
            state = state,
            onRetry = onRetry,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .padding(horizontal = 16.dp, vertical = 16.dp)
        )
        // Feedback Buttons
        FeedbackPanel(
            state = state,
            onLikeClick = onLikeClick,
            onDislikeClick = onDislikeClick,
            onContinueReading = onContinueReading,
            isFeedbackShown = isRecapVisible,
        )
    }
}

/**
 * A 24dp spinner centered in all the space the caller's modifier allows. RecapContent uses it
 * while the recap result is pending.
 */
@Composable
fun RecapLoader(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        ProgressIndicator(
            strokeWidth = 2.dp,
            color = ReaderTheme.colors.elements,
            modifier = Modifier.size(24.dp)
        )
    }
}

/**
 * Notice shown instead of the recap when book.isComplete() is false. It stacks an image, a title,
 * a description and a full-width button that calls onFinishFlow. The column scrolls so that the
 * button stays reachable on short screens, and it uses an Onyx-adapted scroll state.
 */
@Composable
fun RecapNotExist(
    onFinishFlow: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState().adaptForOnyx())
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image reuses the title string as its content description, so screen readers read the
        // same text as the visible title.
        Image(
            painter = painterResource(RecapRes.drawable.ic_recap_cooking),
            contentDescription = stringResource(StringResources.string.recap_not_exists_title)
        )

        VerticalSpacer(12.dp)

        Text(
            text = stringResource(StringResources.string.recap_not_exists_title),
            color = ReaderTheme.colors.elements,
            textAlign = TextAlign.Center,
            style = appTypography.title,
        )

        VerticalSpacer(8.dp)

        Text(
            text = stringResource(StringResources.string.recap_not_exists_description),
            color = ReaderTheme.colors.elements50,
            textAlign = TextAlign.Center,
            style = appTypography.body,
        )

        VerticalSpacer(24.dp)

        RoundedButton(
            text = stringResource(StringResources.string.im_understand),
            modifier = Modifier.fillMaxWidth(),
            onClick = onFinishFlow,
            colors = readerPrimaryButtonColors(),
        )
    }
}

/**
 * Entry point of the recap sheet, wired to navigation. The book and progress are handed to the
 * view model's assisted factory. The sheet is closed either by a dismiss request or by one of the
 * content buttons.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RecapScreen(
    navController: NavController,
    onFinishFlow: () -> Unit,
    flowViewModel: RecapFlowViewModel,
    book: Book,
    bookProgress: BookProgress2,
) {
    // The Hilt assisted factory receives the flow view model, the book and the progress. Hilt
    // calls this creation lambda only when no RecapViewModel exists yet for the current store
    // owner. Later recompositions reuse that instance even if different arguments are passed.
    val viewModel = hiltViewModel<RecapViewModel, RecapViewModel.Factory> { factory ->
        factory.create(flowViewModel, book, bookProgress)
    }
    val recapState by viewModel.state.collectAsState()

    ObserveEvents(viewModel.eventBus, navController)

    // skipPartiallyExpanded = true makes the sheet open fully expanded. A hide() call then goes
    // straight to the hidden state, with no half-open stop.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // Records the continue-reading event on the view model before handing control back to the
    // caller. The dismiss request and the recap's continue button both use this path.
    fun finishFlow() {
        viewModel.trackContinueReading()
        onFinishFlow()
    }

    // Calls onHide once the sheet has been hidden
    fun hideSheet(scope: CoroutineScope, onHide: () -> Unit) {
        // hide() suspends until the hide animation ends, so it is launched in the given scope.
        // invokeOnCompletion runs whether the coroutine completes or is cancelled. The isVisible
        // check means onHide runs only when the sheet really ended up hidden. For example, if the
        // animation is cancelled while the sheet is still on screen, the callback is skipped.
        scope.launch { sheetState.hide() }.invokeOnCompletion {
            if (!sheetState.isVisible) onHide()
        }
    }

    // Swiping the sheet down or tapping outside it sends a dismiss request, which runs finishFlow.
    // The empty dragHandle lambda removes the default handle bar.
    ModalBottomSheet(
        onDismissRequest = { finishFlow() },
        modifier = Modifier.statusBarsPadding(),
        sheetState = sheetState,
        containerColor = ReaderTheme.colors.bg,
        dragHandle = {},
    ) {
        // Sets the navigation bar to the sheet's background color for as long as the sheet content
        // is composed.
        NavigationBarColor(ReaderTheme.colors.bg)
        // The scope is created inside the sheet content, so any hide coroutine it launches belongs
        // to this content's composition.
        val scope = rememberCoroutineScope()
        // A complete book gets the recap page with its feedback actions. Any other book gets only
        // the not-exist notice.
        if (book.isComplete()) {
            // The continue button first animates the sheet away, and only then runs finishFlow,
            // which tracks the event and finishes the flow.
            RecapLayout(
                state = recapState,
                onLikeClick = viewModel::onLikeClick,
                onDislikeClick = viewModel::onDislikeClick,
                onContinueReading = { hideSheet(scope) { finishFlow() } },
                onRetry = viewModel::retry,
            )
        } else {
            // This button passes the caller's onFinishFlow directly, so trackContinueReading is
            // not called on this path.
            RecapNotExist(onFinishFlow = { hideSheet(scope, onFinishFlow) })
        }
    }
}

/**
 * Generic centered message made of an optional image, a title, a description and an optional
 * refresh button. The 8dp and 16dp spacers are always emitted, even when the image or button is
 * absent.
 */
@Composable
fun RecapStub(
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    onRefresh: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (painter != null) {
            Image(
                painter = painter,
                contentDescription = title
            )
        }

        VerticalSpacer(8.dp)

        Text(
            text = title,
            color = ReaderTheme.colors.elements,
            textAlign = TextAlign.Center,
            style = appTypography.title,
        )

        VerticalSpacer(8.dp)

        Text(
            text = description,
            color = ReaderTheme.colors.elements50,
            textAlign = TextAlign.Center,
            style = appTypography.body,
        )

        VerticalSpacer(16.dp)

        // The refresh button exists only when a callback is supplied. The error stub passes one,
        // and the locked and in-progress stubs do not.
        onRefresh?.let {
            RoundedButton(
                text = stringResource(StringResources.string.error_screen_refresh),
                colors = readerPrimaryButtonColors(),
                onClick = it
            )
        }
    }
}

/**
 * Top bar that shows the book cover as the navigation icon, with the title and narrator line
 * beside it, in an 86dp expanded height. Below the bar, a divider appears only when
 * showFeedbackButton is true. RecapLayout sets that flag once the content has scrolled from the
 * top.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RecapToolBar(
    book: Book,
    showFeedbackButton: Boolean,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        TopAppBar(
            title = {
                Column(
                    modifier = Modifier.padding(end = 16.dp, bottom = 16.dp)
                ) {
                    ColumnWSpacer()

                    // Titles that are too long are cut to a single line with an ellipsis, so the
                    // bar height stays fixed.
                    Text(
                        text = book.title,
                        color = ReaderTheme.colors.elements,
                        style = appTypography.subtitle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )

                    VerticalSpacer(4.dp)

                    // Only an Audiobook contributes narrators. Every other book type gives an
                    // empty list here. joinAuthors also receives the localized "and other" string
                    // and the number 2.
                    val narrators: String = AuthorNameFormatter.joinAuthors(
                        (book as? app.book.model.Audiobook)?.narrators.orEmpty(),
                        stringResource(StringResources.string.and_other),
                        2
                    )
                    // A blank result, such as that from a book without narrators, drops the second
                    // line completely instead of leaving an empty Text.
                    if (narrators.isNotBlank()) {
                        Text(
                            text = narrators,
                            color = ReaderTheme.colors.elements50,
                            style = appTypography.caption,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }

                    ColumnWSpacer()
                }
            },
            modifier = Modifier.background(ReaderTheme.colors.bg),
            navigationIcon = {
                cover(
                    book,
                    Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    CoverStyle.SNIPPET,
                    true,
                    false
                )
            },
            expandedHeight = 86.dp,
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = ReaderTheme.colors.bg,
                scrolledContainerColor = ReaderTheme.colors.bg
            ),
        )
        // This flag comes from the scroll state, so the divider appears only while content is
        // scrolled under the bar.
        if (showFeedbackButton) {
            HorizontalDivider(
                color = ReaderTheme.colors.elements20
            )
        }
    }
}

/**
 * A 40dp circular icon button with a 24dp tinted icon. Clipping to CircleShape keeps the press
 * ripple and the background inside the circle.
 */
@Composable
private fun FeedBackButton(
    @DrawableRes iconRes: Int,
    onClick: () -> Unit,
    contentDescription: String,
    modifier: Modifier = Modifier
) {
    IconButton(
        onClick = onClick,
        modifier = modifier
            .onyxBorder(CircleShape)
            .size(40.dp)
            .clip(CircleShape)
            .background(ReaderTheme.colors.elements5, CircleShape),
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.size(24.dp),
            tint = ReaderTheme.colors.elements
        )
    }
}

/**
 * Bottom action row. It holds the optional like and dislike buttons on the left and the continue
 * button on the right. Above the row, a divider appears only while the recap can still scroll and
 * its text is ready.
 */
@Composable
private fun FeedbackPanel(
    state: RecapScreenState,
    onLikeClick: () -> Unit,
    onDislikeClick: () -> Unit,
    onContinueReading: () -> Unit,
    isFeedbackShown: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
    ) {
        // Both conditions must hold. While the recap is loading or locked, the panel stays without
        // a top divider even if the stub content scrolls.
        if (isFeedbackShown && state.recapState is CookingState.Ready) {
            HorizontalDivider(
                color = ReaderTheme.colors.elements20
            )
        }

        // The row has its own opaque background, so scrolled content never shows through behind
        // the buttons.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(ReaderTheme.colors.bg)
                .padding(16.dp),
        ) {
            // The like button fades and resizes in and out whenever state.canLike changes. The
            // circle clip keeps the enter and exit animation inside a round shape.
            AnimatedVisibility(
                visible = state.canLike,
                modifier = Modifier.clip(CircleShape)
            ) {
                FeedBackButton(
                    iconRes = state.likeIcon,
                    onClick = onLikeClick,
                    contentDescription = stringResource(StringResources.string.recap_like_button_content_description)
                )
            }
            // Works the same way as the like button, driven by state.canDislike. The 8dp start
            // padding sits on the animated wrapper, outside its clip.
            AnimatedVisibility(
                visible = state.canDislike,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clip(CircleShape)
            ) {
                FeedBackButton(
                    iconRes = state.dislikeIcon,
                    onClick = onDislikeClick,
                    contentDescription = stringResource(StringResources.string.recap_dislike_button_content_description)
                )
            }

            RowWSpacer()

            RoundedButton(
                modifier = Modifier.height(40.dp),
                text = stringResource(
                    if (state.isAudiobook) {
                        StringResources.string.series_continue_listening
                    } else {
                        StringResources.string.series_continue_read
                    }
                ),
                onClick = onContinueReading,
                colors = readerPrimaryButtonColors()
            )
        }
    }
}

/**
 * Chooses what fills the scrollable area, and the order of the branches matters. A pending or
 * failed result wins over any recap state. After that, a pending recap shows the locked stub, and
 * a ready recap with text shows the text. Everything else shows the in-progress stub. For example,
 * a Ready recap whose text is empty falls through to the in-progress stub.
 */
@Composable
private fun RecapContent(
    state: RecapScreenState,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    val recapState = state.recapState
    when {
        state.resultState is Outcome.Pending -> {
            RecapLoader(modifier = modifier)
        }

        // A failed load shows an error stub whose refresh button calls onRetry.
        state.resultState is Outcome.Failure -> {
            RecapStub(
                title = stringResource(StringResources.string.search_load_error),
                description = stringResource(StringResources.string.text_no_network),
                modifier = modifier,
                onRefresh = onRetry
            )
        }

        recapState is CookingState.Pending -> {
            RecapStub(
                title = stringResource(
                    if (state.isAudiobook) {
                        StringResources.string.recap_continue_listen_title
                    } else {
                        StringResources.string.recap_continue_reading_title
                    }
                ),
                description = stringResource(StringResources.string.recap_continue_reading_description),
                modifier = modifier,
                painter = painterResource(RecapRes.drawable.ic_recap_locked)
            )
        }

        recapState is CookingState.Ready && recapState.recap.text.isNotEmpty() -> {
            // The recap text goes to the footnote view, which is told whether the reader theme is
            // dark. The trailing lambda provides the header block shown with the text.
            ComposeFootnoteView(
                content = recapState.recap.text,
                isDarkTheme = !ReaderPreferences.theme.isLight,
                modifier = modifier
            ) {
                Column(
                    modifier = Modifier.padding(bottom = 24.dp)
                ) {
                    RecapHeader(aiCometRebranding = state.aiCometRebranding)

                    Text(
                        text = stringResource(StringResources.string.recap_may_contain_errors),
                        color = ReaderTheme.colors.elements50,
                        style = appTypography.caption,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }

        else -> {
            RecapStub(
                title = stringResource(StringResources.string.recap_in_progress_title),
                description = stringResource(StringResources.string.recap_in_progress_description),
                modifier = modifier,
                painter = painterResource(RecapRes.drawable.ic_recap_cooking)
            )
        }
    }
}

/**
 * One line of text that ends with an inline icon and the assistant's name. It is filled with a
 * brush that depends on the rebranding flag and the current theme.
 */
@Composable
fun RecapHeader(
    aiCometRebranding: Boolean
) {
    val context = LocalContext.current

    // remember with no keys builds the annotated string once and keeps it across recompositions.
    // It is not rebuilt if the context changes while this composition is alive.
    val text = remember {
        buildAnnotatedString {
            append(context.getString(StringResources.string.recap_earlier_in_book_powered_by))
            append(" ")
            // Inserts a placeholder whose key must match an entry in icons, or nothing is drawn
            // there. The non-breaking space that follows keeps the icon and the name on the same
            // line.
            appendInlineContent(AliceImg)
            append(Nbsp)
            append(context.getString(StringResources.string.alice_ai))
        }
    }
    // In a Compose preview ReaderPreferences is not read. The raw configuration uiMode value is
    // compared with 2 instead.
    val isGreyTheme = if (isComposePreview()) {
        LocalConfiguration.current.uiMode == 2
    } else {
        ReaderPreferences.theme == ReaderPreferences.Theme.GREY
    }

    // There are three outcomes. Without rebranding, the brush is a solid color. With rebranding on
    // an Onyx or non-grey theme, it is Gradients.plusGlyph. With rebranding on a grey theme that
    // is not Onyx, it is Gradients.plusPrimary.
    val brush: Brush = if (!aiCometRebranding) {
        SolidColor(Theme.colors.background)
    } else if (isOnyxTheme() || !isGreyTheme) {
        Gradients.plusGlyph
    } else {
        Gradients.plusPrimary
    }

    Text(
        // Offscreen layer so the brush is blended only over the drawn text
        modifier = Modifier
            .graphicsLayer(alpha = 0.99f)
            .drawWithCache {
                // The content must be drawn first. SrcAtop paints the brush rectangle only where
                // pixels already exist, so reversing these two calls would lose the fill.
                onDrawWithContent {
                    drawContent()
                    drawRect(brush, blendMode = BlendMode.SrcAtop)
                }
            },
        text = text,
        inlineContent = icons,
        style = Theme.typography.subtitle
    )
}

/**
 * The key that links the appendInlineContent call to its entry in icons. Both places must use this
 * same constant.
 */
private const val AliceImg = "alice_icon"

/**
 * A non-breaking space, so a line wrap can never separate the icon from the name.
 */
private const val Nbsp = "\u00A0"

/**
 * Inline content for the header. It reserves a 16sp by 16sp slot, vertically centered on the text
 * line, and draws an icon with no content description, tinted with the theme's icon color.
 */
private val icons = mapOf(
    AliceImg to InlineTextContent(
        placeholder = Placeholder(
            width = 16.sp,
            height = 16.sp,
            placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
        ),
        children = { Icon(painterResource(com.lanvivan.core.icons.R.drawable.ic_alice_16), null, tint = Theme.colors.icon) },
    ),
)
