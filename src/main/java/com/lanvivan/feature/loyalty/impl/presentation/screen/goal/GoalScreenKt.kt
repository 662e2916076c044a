/*
 * Renders the reading-goal screen in Compose. The public GoalScreen gets a Hilt view model,
 * collects its UI and year-selector state flows, and passes them to a stateless overload that
 * switches between the loading, error and loaded layouts. The loaded layout stacks four children
 * in one Box: a gradient header background, a finished-books list that scrolls under the header,
 * the header content, and a bottom round button. Accessibility traversal indices order them as
 * header, button, then list. Header alpha and clip height are derived from one shared
 * LazyListState, whose first visible index and offset are saved into the view model on dispose and
 * used to restore the list. The header body switches by screen mode between editing, empty,
 * next-year and counter blocks, and user actions are sent to GoalScreenListener callbacks.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanvivan.common.assertFail
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.icons.R as IconsR
import com.lanvivan.core.tanker.R as TankerR
import com.lanvivan.core.ui.R as UiR
import com.lanvivan.core.ui.compose.components.snippets.BookSnippetParams
import com.lanvivan.core.ui.compose.components.snippets.list.SnippetList
import com.lanvivan.core.ui.compose.utils.CollectFlow
import com.lanvivan.core.ui.compose.utils.VerticalSpacer
import com.lanvivan.core.ui.compose.utils.dpToPx
import com.lanvivan.core.ui.compose.utils.emptyRippleClickable
import com.lanvivan.core.ui.compose.utils.horizontalAndBottom
import com.lanvivan.core.ui.compose.utils.horizontalOnly
import com.lanvivan.core.ui.compose.utils.isInPreview
import com.lanvivan.core.ui.compose.utils.isSmallScreenHeight
import com.lanvivan.core.ui.compose.utils.maxContentWidth
import com.lanvivan.core.ui.compose.utils.spToDp
import com.lanvivan.core.ui.compose.utils.text.BasicTextFieldWithCursorAtEnd
import com.lanvivan.core.ui.compose.utils.whenSmallHeight
import com.lanvivan.feature.loyalty.impl.presentation.screen.goal.model.EditingState
import com.lanvivan.feature.loyalty.impl.presentation.screen.goal.model.GoalScreenListener
import com.lanvivan.feature.loyalty.impl.presentation.screen.goal.model.GoalScreenMode
import com.lanvivan.feature.loyalty.impl.presentation.screen.goal.model.GoalScreenState
import com.lanvivan.feature.loyalty.impl.presentation.screen.goal.model.RoundButtonMode
import com.lanvivan.feature.loyalty.impl.presentation.screen.goal.model.YearSelectorState
import counter.CounterContainer
import app.ui.error.RefreshAction
import app.ui.error.ErrorScreen
import sync.progress2.toPagedList
import preview.GoalScreenPreviewData
import app.rounded.buttons.RoundedButton
import app.rounded.buttons.RoundedButtonColors
import app.rounded.buttons.RoundedButton as RoundedIconButton
import app.rounded.buttons.largeButtonStyles
import app.rounded.buttons.primaryButtonColors
import app.rounded.buttons.secondaryButtonColors
import app.rounded.buttons.smallButtonStyles
import app.rounded.buttons.transparentBlackButtonColors
import screenshot.ObserveScreenshot
import app.ui.components.CenteredText
import app.theme.Theme
import app.theme.lightPalette
import toast.showErrorToast

/**
 * The first stop at 0.5 keeps the top half in the accent colour, then blends into
 * backgroundSecondary at the bottom. HeaderBackground places a backgroundSecondary band right
 * below this gradient, so the two meet without a visible seam.
 */
private val gradientBrush = Brush.verticalGradient(
    0.5f to lightPalette.accentBackground,
    1f to lightPalette.backgroundSecondary
)

// State shown instead of the view model's state in previews
private val LocalPreviewGoalState = staticCompositionLocalOf<GoalScreenState> {
    // This default is returned whenever no CompositionLocalProvider supplies a value, so a preview
    // without one shows the loaded sample state.
    GoalScreenPreviewData.loadedState()
}

/**
 * Three places use this value: the round button row's height, the list's bottom spacer and the
 * header spacer in special modes. Changing it moves all three together.
 */
val buttonHeight: Dp = 68.dp

// Modes whose header starts with the Yandex Books icon
private val modesWithYandexBooksIcon = listOf(
    GoalScreenMode.ONLY_GOAL,
    GoalScreenMode.ONLY_BOOKS,
    GoalScreenMode.GOAL_AND_BOOKS,
    GoalScreenMode.NEXT_YEAR_GOAL
)

/**
 * Entry point: wires the view model's flows, events, lifecycle hooks and saved scroll position
 * into the stateless GoalScreen overload below.
 */
@Composable
fun GoalScreen(
    topPadding: Dp = 0.dp,
    onHeaderVisibilityChanged: (Boolean) -> Unit = {}
) {
    // In previews the view model is never requested. The screen instead shows
    // LocalPreviewGoalState with an empty year selector and default no-op callbacks.
    if (isInPreview()) {
        GoalScreen(
            state = LocalPreviewGoalState.current,
            yearSelectorState = YearSelectorState.EMPTY,
            topPadding = topPadding,
            onHeaderVisibilityChanged = onHeaderVisibilityChanged
        )
        // The early return keeps the hiltViewModel call and every effect below out of previews.
        return
    }
    val viewModel: GoalViewModel = hiltViewModel()

    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // state can lag while the screen is in the background.
    val uiState = viewModel.uiStateFlow.collectAsStateWithLifecycle().value
    val yearSelectorState = viewModel.yearSelectorFlow.collectAsStateWithLifecycle().value
    // The list starts at the position stored in viewModel.yearCounts as (index, offset). For
    // example, (3, 40) reopens with the fourth item scrolled 40px up. Because the view model
    // outlives this composable, the position survives leaving and re-entering composition.
    val listState = rememberLazyListState(
        viewModel.yearCounts.first, viewModel.yearCounts.second
    )
    ObserveEvents(viewModel)

    // The view model's onShowGoalClick runs on every ON_START, including each return from the
    // background, not only on first composition.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        viewModel.onShowGoalClick()
    }
    // Keyed on Unit, this effect is set up once. On dispose it writes the current scroll position
    // back for the rememberLazyListState call above to restore.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.yearCounts =
                listState.firstVisibleItemIndex to
                listState.firstVisibleItemScrollOffset
        }
    }
    // A screenshot observed by ObserveScreenshot is routed to the view model's onShareClick.
    ObserveScreenshot(viewModel::onShareClick)
    GoalScreen(
        state = uiState,
        yearSelectorState = yearSelectorState,
        callbacks = viewModel,
        topPadding = topPadding,
        onHeaderVisibilityChanged = onHeaderVisibilityChanged,
        listState = listState
    )
}

/**
 * Stateless renderer. Its defaults for callbacks and listState let previews call it without a view
 * model. GoalYearSelector is emitted after the state branch for every state, so it is present on
 * loading and error screens as well.
 */
@Composable
private fun GoalScreen(
    state: GoalScreenState,
    yearSelectorState: YearSelectorState,
    callbacks: GoalScreenListener = GoalScreenListener.defaults,
    topPadding: Dp = 0.dp,
    onHeaderVisibilityChanged: (Boolean) -> Unit = {},
    listState: LazyListState = rememberLazyListState()
) {
    when (state) {
        is GoalScreenState.Loaded -> {
            LoadedGoalScreen(
                state = state,
                callbacks = callbacks,
                topPadding = topPadding,
                onHeaderVisibilityChanged = onHeaderVisibilityChanged,
                listState = listState
            )
        }

        // Loading and error layouts have no header, so they report it hidden on every composition.
        GoalScreenState.Loading -> {
            onHeaderVisibilityChanged(false)
            GoalScreenLoading(topPadding)
        }

        is GoalScreenState.Error -> {
            onHeaderVisibilityChanged(false)
            // Insets and top padding match the loaded layout. The retry action wraps the
            // listener's onRetry, and state.isLoading is passed along while a retry runs.
            ErrorScreen(
                state.throwable,
                state.analyticsParams,
                Modifier
                    .padding(top = topPadding)
                    .windowInsetsPadding(WindowInsets.systemBars.horizontalAndBottom()),
                RefreshAction.fromCallback(callbacks::onRetry),
                state.isLoading
            )
        }
    }
    GoalYearSelector(yearSelectorState, callbacks)
}

/**
 * Children of the Box are drawn in order: background, list, header content, button. The header
 * therefore sits above the list items that scroll under it. In special modes there is no list, and
 * the header is neither faded nor clipped.
 */
@Composable
private fun LoadedGoalScreen(
    state: GoalScreenState.Loaded,
    callbacks: GoalScreenListener,
    topPadding: Dp,
    onHeaderVisibilityChanged: (Boolean) -> Unit,
    listState: LazyListState
) {
    // Computed on each composition from listState, so the alpha and clip height used below follow
    // the scroll.
    val headerVisibility = calculateHeaderVisibility(
        topPadding = topPadding,
        listState = listState,
        onHeaderVisibilityChanged = onHeaderVisibilityChanged
    )

    // isTraversalGroup makes the traversalIndex values of the children order accessibility focus:
    // header 0, button 1, list 2.
    Box(
        modifier = Modifier
            .semantics { isTraversalGroup = true }
            .fillMaxSize()
            .background(Theme.colors.backgroundPrimary)
    ) {
        // Outside special modes the background fades with the same alpha as the header content, so
        // both disappear together.
        HeaderBackground(
            topPadding = topPadding,
            state = state,
            modifier = if (!state.isSpecialMode) Modifier.alpha(headerVisibility.alpha) else Modifier
        )
        // The book list lies under the header and scrolls below it
        if (!state.isSpecialMode) {
            // The list's top spacer equals topPadding plus the header height, so the first book
            // starts below the header. For example, 56dp of top padding on a tall screen gives 56
            // + 348 = 404dp.
            FinishedBooksList(
                state = state,
                callbacks = callbacks,
                contentTopPadding = topPadding + getHeaderContentHeight(),
                listState = listState,
                modifier = Modifier.semantics { traversalIndex = 2f }
            )
        }
        val headerModifier = Modifier.semantics { traversalIndex = 0f }
        HeaderContent(
            topPadding = topPadding,
            state = state,
            callbacks = callbacks,
            modifier = if (!state.isSpecialMode) {
                // Alpha and the FixedHeightShape clip both come from calculateHeaderVisibility, so
                // the header fades and is cut in step with the list scroll.
                headerModifier
                    .alpha(headerVisibility.alpha)
                    .clip(FixedHeightShape(headerVisibility.clipHeightPx))
            } else {
                headerModifier
            }
        )
        // Declared last, so the button is drawn over both the list and the header. It is pinned to
        // the bottom centre.
        GoalRoundedButton(
            state = state,
            callbacks = callbacks,
            modifier = Modifier
                .semantics { traversalIndex = 1f }
                .align(Alignment.BottomCenter)
        )
    }
    // StarDialog is composed outside the Box and receives the full state and callbacks.
    StarDialog(state, callbacks)
}

/**
 * whenSmallHeight chooses between 348dp and 230dp. The same value sizes the header content, its
 * gradient background and the list's top spacer, so all three stay aligned.
 */
@Composable
private fun getHeaderContentHeight(): Dp = whenSmallHeight(348, 230).dp

/**
 * Calculates the visible height and alpha of the header while the book list scrolls under it.
 * The header fades out as the first item scrolls from the header bottom to [topPadding];
 * [onHeaderVisibilityChanged] reports whether it is still visible.
 */
@Composable
private fun calculateHeaderVisibility(
    topPadding: Dp,
    listState: LazyListState,
    onHeaderVisibilityChanged: (Boolean) -> Unit
): HeaderVisibilityInfo {
    // Both bounds are converted to pixels because LazyListState reports scroll offsets in pixels.
    val topPaddingPx = dpToPx(topPadding)
    val headerBottomPx = dpToPx(topPadding + getHeaderContentHeight())

    // Keyed on headerBottomPx so the derived state is rebuilt when the header height or top
    // padding changes. listState is captured once and read inside.
    val visibleHeight = remember(headerBottomPx) {
        derivedStateOf {
            // Past the first item the alpha below is 0, and the full height is returned. On the
            // first item the height shrinks by the scroll offset: a 1212px header bottom with a
            // 300px offset gives 912px.
            if (listState.firstVisibleItemIndex > 0) {
                headerBottomPx
            } else {
                headerBottomPx - listState.firstVisibleItemScrollOffset
            }
        }
    }

    // Keyed on both pixel bounds because the fade distance is their difference.
    val alpha = remember(headerBottomPx, topPaddingPx) {
        derivedStateOf {
            // The inequality guard prevents dividing by zero when the header height works out to
            // 0px.
            if (listState.firstVisibleItemIndex <= 0 && headerBottomPx != topPaddingPx) {
                // Example: topPadding 0 and a 348dp header at density 3 give 1044px. A 522px
                // offset yields 1 - 522/1044 = 0.5, and any offset of 1044px or more goes negative
                // and is clamped to 0.
                val calculatedAlpha = (
                        1f - listState.firstVisibleItemScrollOffset.toFloat() / (headerBottomPx - topPaddingPx)
                        ).coerceIn(0f, 1f)
                // The callback fires each time the derived value is recalculated. It reports true
                // while any opacity is left.
                onHeaderVisibilityChanged(calculatedAlpha > 0f)
                calculatedAlpha
            } else {
                // Once the first item has scrolled away, or the fade distance is zero, the header
                // counts as hidden.
                onHeaderVisibilityChanged(false)
                0f
            }
        }
    }

    // Reading .value here subscribes this composable to both derived states. toInt truncates the
    // pixel height.
    return HeaderVisibilityInfo(visibleHeight.value.toInt(), alpha.value)
}

/**
 * The opt-in is needed for LocalOverscrollConfiguration. The list shares listState with the header
 * fade logic.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun FinishedBooksList(
    state: GoalScreenState.Loaded,
    callbacks: GoalScreenListener,
    contentTopPadding: Dp,
    listState: LazyListState,
    modifier: Modifier = Modifier
) {
    // Providing null turns off the overscroll effect for everything inside this provider.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        // state.books is adapted with toPagedList. The snippets show finish dates,
        // loadMoreBooksError is passed to the list, and dialog callbacks come from
        // callbacks.dialog.
        SnippetList(
            state.books.toPagedList(),
            modifier.windowInsetsPadding(WindowInsets.systemBars.horizontalAndBottom()),
            params = BookSnippetParams(
                showFinishedAt = true,
            ),
            lazyListState = listState,
            topPadding = {
                Spacer(modifier = Modifier.height(contentTopPadding))
            },
            bottomPadding = {
                if (state.roundButtonMode != RoundButtonMode.NONE) {
                    // The bottom spacer lets the last book scroll clear of the round button. It is
                    // only added when a button is shown.
                    Spacer(modifier = Modifier.height(buttonHeight))
                }
            },
            error = state.loadMoreBooksError,
            backgroundColor = Theme.colors.backgroundPrimary,
            callbacks = callbacks.dialog
        )
    }
}

/**
 * Draws behind the header. Special modes get a full-screen background, while normal modes get a
 * gradient block followed by the page colours under the list.
 */
@Composable
private fun HeaderBackground(
    topPadding: Dp,
    state: GoalScreenState.Loaded,
    modifier: Modifier = Modifier
) {
    // The gradient covers the top padding as well as the header, so it reaches the top edge.
    val backgroundHeight: Dp = getHeaderContentHeight() + topPadding
    if (state.isSpecialMode) {
        // The glow is scaled 1.15 times horizontally from its top-left corner, so it runs 15% past
        // the right edge. The passed modifier is not applied in this branch.
        if (state.screenMode == GoalScreenMode.NEXT_YEAR_GOAL) {
            GlowBackground(
                Modifier.graphicsLayer {
                    transformOrigin = TransformOrigin(0f, 0f)
                    scaleX = 1.15f
                }
            )
        } else {
            // Every other special mode fills the whole screen with the gradient.
            Box(
                modifier
                    .fillMaxSize()
                    .background(gradientBrush)
            )
        }
    } else {
        Column(modifier = modifier) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(backgroundHeight)
                    .background(gradientBrush)
            )
            // The inner box starts 16dp lower and is inset for side system bars. This leaves a
            // 16dp top band and side strips in backgroundSecondary, the gradient's end colour,
            // around the primary page colour.
            Box(
                Modifier
                    .background(lightPalette.backgroundSecondary)
                    .fillMaxSize()
            ) {
                Box(
                    Modifier
                        .padding(top = 16.dp)
                        .windowInsetsPadding(WindowInsets.systemBars.horizontalOnly())
                        .fillMaxSize()
                        .background(Theme.colors.backgroundPrimary)
                )
            }
        }
    }
}

@Composable
private fun HeaderContent(
    topPadding: Dp,
    state: GoalScreenState.Loaded,
    callbacks: GoalScreenListener,
    modifier: Modifier = Modifier
) {
    // Every mode gets full width plus the top padding. The branches below differ only in height
    // and insets.
    val paddedModifier = modifier
        .fillMaxWidth()
        .padding(top = topPadding)
    // Special modes fill the screen height and inset for the bottom bar too. Normal mode takes
    // exactly the header height with only horizontal insets, matching HeaderBackground.
    val contentModifier = if (state.isSpecialMode) {
        paddedModifier
            .fillMaxHeight()
            .windowInsetsPadding(WindowInsets.systemBars.horizontalAndBottom())
    } else {
        paddedModifier
            .height(getHeaderContentHeight())
            .windowInsetsPadding(WindowInsets.systemBars.horizontalOnly())
    }
    Column(
        modifier = contentModifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the four modes listed in modesWithYandexBooksIcon get the icon above the content.
        if (state.screenMode in modesWithYandexBooksIcon) {
            YandexBooksIcon(Modifier.padding(top = 24.dp, bottom = 4.dp))
        }
        // weight(1f) gives this column all the height left between the icon and the bottom row,
        // and it centres its block vertically.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Any mode not matched here, including the icon modes other than NEXT_YEAR_GOAL, shows
            // the read-books counter.
            when (state.screenMode) {
                GoalScreenMode.EDITING -> EditingBlock(state, callbacks)
                GoalScreenMode.EMPTY -> EmptyStateBlock(state, callbacks)
                GoalScreenMode.NEXT_YEAR_GOAL -> NextYearGoalBlock(state)
                else -> ReadBooksCounterBlock(state)
            }
        }
        // While editing, the year and edit row is hidden. The editing block draws its own close
        // button instead.
        if (state.screenMode != GoalScreenMode.EDITING) {
            YearAndEditButtonsBlock(state, callbacks)
        }
        // Keeps room for the round button drawn over the content
        if (state.roundButtonMode != RoundButtonMode.NONE && state.isSpecialMode) {
            // Only special modes need this spacer, because in normal mode the list's bottom spacer
            // already leaves that room.
            VerticalSpacer(buttonHeight)
        }
    }
}

/**
 * Picks button colours by mode: primary over the full-screen special backgrounds, secondary
 * otherwise. The loading flag comes only from an Editing state and is false otherwise.
 */
@Composable
fun GoalRoundedButton(
    state: GoalScreenState.Loaded,
    callbacks: GoalScreenListener,
    modifier: Modifier = Modifier
) {
    val mode = state.roundButtonMode
    val colors = if (state.isSpecialMode) {
        primaryButtonColors()
    } else {
        secondaryButtonColors()
    }
    GoalRoundedButton(
        mode = mode,
        colors = colors,
        isLoading = (state.editingState as? EditingState.Editing)?.isLoading ?: false,
        callbacks = callbacks,
        modifier = modifier
    )
}

@Composable
fun GoalRoundedButton(
    mode: RoundButtonMode,
    colors: RoundedButtonColors,
    isLoading: Boolean,
    callbacks: GoalScreenListener,
    modifier: Modifier = Modifier
) {
    // For NONE the function returns before emitting any layout, so nothing is drawn. The when is
    // exhaustive, so a new mode must get a label here and a branch in the click handler.
    val text = when (mode) {
        RoundButtonMode.NONE -> return
        RoundButtonMode.SET_GOAL_OR_SHARE -> stringResource(TankerR.string.set_goal_for_year)
        RoundButtonMode.SHARE -> stringResource(TankerR.string.share_with)
        RoundButtonMode.SAVE -> stringResource(TankerR.string.save_goal)
    }
    // The row is inset for system bars and limited by maxContentWidth. Its fixed height matches
    // the spacers that reserve room for it.
    Row(
        modifier = modifier
            .windowInsetsPadding(WindowInsets.systemBars.horizontalAndBottom())
            .padding(horizontal = 16.dp)
            .height(buttonHeight)
            .maxContentWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // LocalContext is read during composition because composition locals can't be read inside
        // the click lambdas.
        val context = LocalContext.current
        RoundedButton(
            text,
            {
                // The NONE branch can't be reached, since NONE returned above. The other branches
                // send, in order, an AddNewGoal analytics event, a share start with the context,
                // or a synchronous save.
                when (mode) {
                    RoundButtonMode.NONE -> assertFail()
                    RoundButtonMode.SET_GOAL_OR_SHARE -> callbacks.onAnalyticsEvent(EvgenAnalytics.ActionType.AddNewGoal)
                    RoundButtonMode.SHARE -> callbacks.onStartShare(context)
                    RoundButtonMode.SAVE -> callbacks.onSaveGoalSync()
                }
            },
            Modifier.weight(1f),
            leftIconRes = if (mode == RoundButtonMode.SHARE) IconsR.drawable.ic_share_24 else null,
            colors = colors,
            isLoading = isLoading
        )
        // Only SET_GOAL_OR_SHARE adds a separate share icon button. SHARE mode instead shows the
        // share icon inside the main button.
        if (mode == RoundButtonMode.SET_GOAL_OR_SHARE) {
            RoundedIconButton(
                IconsR.drawable.ic_share_24,
                stringResource(TankerR.string.share),
                Modifier.padding(start = 4.dp)
            ) {
                callbacks.onStartShare(context)
            }
        }
    }
}

/**
 * Shows the goal number in large type above a caption built from the goal count, the year and the
 * other user's name, if any.
 */
@Composable
fun NextYearGoalBlock(state: GoalScreenState.Loaded) {
    Text(
        text = state.goal.toString(),
        modifier = Modifier,
        color = Theme.colors.textPrimary,
        fontSize = whenSmallHeight(148, 120).sp,
        style = Theme.typography.displayLarge
    )
    CenteredText(
        xBooksIRead(state.goal, state.year, state.otherUserName),
        Modifier.fullWidthPadded(),
        Theme.colors.textPrimary,
        style = Theme.typography.titleMedium
    )
}

/**
 * Goal editor: a large numeric field with a close button and a live caption. It is shown only when
 * editingState is Editing.
 */
@Composable
private fun EditingBlock(
    state: GoalScreenState.Loaded,
    callbacks: GoalScreenListener
) {
    // BackHandler is registered before the cast below, so back still calls onClose even when the
    // state is not Editing.
    BackHandler { callbacks.onClose() }

    val editingState = state.editingState as? EditingState.Editing ?: return
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    // Reruns whenever editingState changes. While saving it hides the keyboard; otherwise it shows
    // the keyboard and moves focus to the field.
    LaunchedEffect(editingState) {
        if (editingState.isLoading) {
            keyboardController?.hide()
        } else {
            keyboardController?.show()
            focusRequester.requestFocus()
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        GoalCloseButton(callbacks::onClose)
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Number keyboard with a Done action that triggers the same synchronous save as the
            // SAVE button. The value and changes go straight through the listener.
            BasicTextFieldWithCursorAtEnd(
                value = editingState.unsavedGoal,
                onValueChange = callbacks::onUnsavedGoalChanged,
                modifier = Modifier.focusRequester(focusRequester),
                textStyle = Theme.typography.displayLarge.copy(
                    color = Theme.colors.textPrimary,
                    fontSize = 118.sp,
                    textAlign = TextAlign.Center
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = { callbacks.onSaveGoalSync() }),
                singleLine = true,
                cursorBrush = SolidColor(Theme.colors.textPrimary),
                decorationBox = { innerTextField ->
                    if (editingState.unsavedGoal.isEmpty()) {
                        // Placeholder while nothing is typed
                        Text(
                            text = "0",
                            modifier = Modifier.fillMaxWidth(),
                            color = Theme.colors.textPrimary.copy(alpha = 0.2f),
                            fontSize = 118.sp,
                            textAlign = TextAlign.Center,
                            style = Theme.typography.displayLarge
                        )
                        // Only while the field is empty, the inner text field is shifted 27sp to
                        // the left (converted with spToDp) next to the faded "0" placeholder. Once
                        // a digit is typed it returns to its normal place.
                        Box(modifier = Modifier.offset(x = -spToDp(27.sp))) {
                            innerTextField()
                        }
                    } else {
                        innerTextField()
                    }
                }
            )

            // Empty or unparsable text, such as a number beyond Int range, gives null and the
            // caption shows 0. "12" shows 12.
            val unsavedGoal = editingState.unsavedGoal.toIntOrNull()
            CenteredText(
                xBooksIRead(unsavedGoal ?: 0, state.year),
                color = Theme.colors.textPrimary,
                style = Theme.typography.titleMedium
            )
        }
    }
}

/**
 * Empty goal. Viewing another user, it shows one line with the year. For the user's own goal it
 * shows a title, a subtitle and a set-goal button that sends AddNewGoalFromEmptyScreen.
 */
@Composable
private fun EmptyStateBlock(
    state: GoalScreenState.Loaded,
    callbacks: GoalScreenListener
) {
    Image(
        painter = painterResource(UiR.drawable.img_cat),
        contentDescription = null,
        modifier = Modifier.size(width = 263.dp, height = 224.dp)
    )
    if (state.hasOtherUser) {
        CenteredText(
            stringResource(TankerR.string.empty_goal_other_user, state.year),
            Modifier.fullWidthPadded(),
            Theme.colors.textPrimary,
            style = Theme.typography.bodyMedium
        )
    } else {
        CenteredText(
            stringResource(TankerR.string.empty_goal_title),
            Modifier.fullWidthPadded(),
            Theme.colors.textPrimary,
            style = Theme.typography.headlineMedium
        )
        CenteredText(
            stringResource(TankerR.string.empty_goal_subtitle),
            Modifier
                .padding(top = 8.dp)
                .fullWidthPadded(),
            Theme.colors.textPrimary,
            style = Theme.typography.bodyLarge
        )
        RoundedButton(
            stringResource(TankerR.string.set_goal),
            { callbacks.onAnalyticsEvent(EvgenAnalytics.ActionType.AddNewGoalFromEmptyScreen) },
            Modifier.padding(top = 16.dp),
            colors = primaryButtonColors(),
            styles = largeButtonStyles()
        )
    }
}

@Composable
private fun ReadBooksCounterBlock(state: GoalScreenState.Loaded) {
    CounterContainer {
        // With both books and a goal the counter reads as a ratio, for example "12/50"; otherwise
        // it shows only the read count.
        val counterText = if (state.hasReadBooks && state.hasGoal) {
            "${state.readCount}/${state.goal}"
        } else {
            state.readCount.toString()
        }
        // Screen readers get a resource string filled with both numbers instead of the raw slash
        // text. Otherwise the counter text itself is read.
        val counterDescription = if (state.hasReadBooks && state.hasGoal) {
            stringResource(TankerR.string.reader_progress_pages, state.readCount, state.goal)
        } else {
            counterText
        }
        // More than 7 characters switches to the smaller size. For example, "123/1000" has 8, so
        // it uses 90sp; small screens always use 90sp.
        val isCompact = counterText.length > 7 || isSmallScreenHeight()
        Text(
            text = counterText,
            modifier = Modifier.semantics { contentDescription = counterDescription },
            color = Theme.colors.textPrimary,
            fontSize = if (isCompact) 90.sp else 118.sp,
            style = Theme.typography.displayLarge
        )
        if (state.hasReadBooks && state.hasGoal) {
            // Example: 12 of 50 gives 0.24. The floor of 0.01 keeps a sliver visible, and 60 of 50
            // is capped at 1.
            val progress = (state.readCount.toFloat() / state.goal).coerceIn(0.01f, 1f)
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .padding(vertical = whenSmallHeight(8, 0).dp)
                    .height(6.dp)
                    .fillMaxWidth(),
                color = Theme.colors.textPrimary,
                backgroundColor = Theme.colors.textPrimary.copy(alpha = 0.14f),
                strokeCap = StrokeCap.Round
            )
        }
    }
    // When the ratio is shown, the plural is taken for quantity 0. Otherwise it follows readCount,
    // so for example 1 and 5 can select different forms.
    val booksReadText = if (state.hasReadBooks && state.hasGoal) {
        pluralStringResource(TankerR.plurals.x_book_read, 0)
    } else {
        pluralStringResource(TankerR.plurals.x_book_read, state.readCount)
    }
    CenteredText(
        booksReadText,
        Modifier.padding(top = 4.dp),
        Theme.colors.textPrimary,
        style = Theme.typography.bodyMedium
    )
    // The placeholder appears only when there is no goal and the year is not a previous one. The
    // wording switches when another user's name is present.
    if (!state.isPreviousYear && !state.hasGoal) {
        val placeholder = if (state.otherUserName != null) {
            stringResource(
                TankerR.string.goal_empty_books_placeholder_other_user,
                state.otherUserName
            )
        } else {
            stringResource(TankerR.string.goal_empty_books_placeholder)
        }
        CenteredText(
            placeholder,
            Modifier
                .padding(top = 40.dp)
                .fullWidthPadded(),
            Theme.colors.textPrimary,
            style = Theme.typography.bodyMedium
        )
    }
}

/**
 * Declared on BoxScope so it can align itself to the top end, so it must be called inside a Box.
 */
@Composable
fun BoxScope.GoalCloseButton(onClick: () -> Unit) {
    RoundedIconButton(
        IconsR.drawable.ic_close_20,
        stringResource(TankerR.string.content_description_close),
        Modifier
            .align(Alignment.TopEnd)
            .padding(top = 4.dp, end = 16.dp),
        transparentBlackButtonColors(),
        smallButtonStyles(),
        onClick
    )
}

@Composable
fun YandexBooksIcon(modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(UiR.drawable.ic_yandex_books),
        contentDescription = stringResource(TankerR.string.yandex_books),
        modifier = modifier,
        tint = Theme.colors.textPrimary
    )
}

/**
 * Year selector at the start. The pen button at the end is shown only when canEdit, and a tap
 * sends the EditGoalBooks analytics event.
 */
@Composable
fun YearAndEditButtonsBlock(
    state: GoalScreenState.Loaded,
    callbacks: GoalScreenListener,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 4.dp,
                end = 16.dp,
                bottom = 12.dp
            )
    ) {
        SelectYearButton(
            state = state,
            callbacks = callbacks,
            modifier = Modifier.align(Alignment.CenterStart)
        )
        if (state.canEdit) {
            RoundedIconButton(
                IconsR.drawable.ic_pen_20,
                stringResource(TankerR.string.action_edit),
                Modifier.align(Alignment.CenterEnd),
                transparentBlackButtonColors(),
                smallButtonStyles(),
                { callbacks.onAnalyticsEvent(EvgenAnalytics.ActionType.EditGoalBooks) }
            )
        }
    }
}

/**
 * The whole row is clickable through emptyRippleClickable and calls the listener's onSaveGoal. The
 * chevron appears only when isYearSelectable, but the row stays clickable either way.
 */
@Composable
private fun SelectYearButton(
    state: GoalScreenState.Loaded,
    callbacks: GoalScreenListener,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .emptyRippleClickable(onClick = callbacks::onSaveGoal)
            .padding(horizontal = 12.dp, vertical = 6.5f.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(TankerR.string.in_x_year, state.year),
            color = Theme.colors.textPrimary,
            style = Theme.typography.bodyMedium
        )
        if (state.isYearSelectable) {
            Icon(
                painter = painterResource(IconsR.drawable.ic_chevron_down_16),
                contentDescription = stringResource(TankerR.string.select),
                tint = Theme.colors.textPrimary
            )
        }
    }
}

/**
 * Joins the plural book phrase and the year phrase with one space. A non-null userName switches to
 * the other user's wording, and the count selects the plural form.
 */
@Composable
private fun xBooksIRead(booksCount: Int, year: Int, userName: String? = null): String {
    val booksText = pluralStringResource(TankerR.plurals.book_accusative_case, booksCount)
    val yearText = if (userName != null) {
        stringResource(TankerR.string.goal_user_reads_in_x_year, userName, year)
    } else {
        stringResource(TankerR.string.goal_i_read_in_x_year, year)
    }
    return "$booksText $yearText"
}

/**
 * Adds 44dp side padding first, then limits the result with maxContentWidth.
 */
private fun Modifier.fullWidthPadded(): Modifier =
    padding(horizontal = 44.dp).maxContentWidth()

/**
 * Collects events2 with a context. A ShowErrorToast event shows an error toast for the error it
 * carries.
 */
@Composable
private fun ObserveEvents(viewModel: GoalViewModel) {
    CollectFlow(viewModel.events2) { context, event ->
        when (event) {
            is GoalViewModel.SideEffect.ShowErrorToast -> showErrorToast(context, event.error)
        }
    }
}
