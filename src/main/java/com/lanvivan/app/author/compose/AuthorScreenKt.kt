/*
 * Renders the author profile screen: a Scaffold whose top app bar fades its title and background
 * in as the author's name scrolls under it, and a body that crossfades between a loader, an error
 * screen and the loaded profile according to the AuthorState subclass. The loaded profile is one
 * scrolling column with the header, an optional subscription button, an optional featured work
 * card, works sections and media links. The name Text reports its root position and size up to
 * AuthorScreen, which stores them in params, while the toolbar reports its own coordinates.
 * computeScrollFraction turns both into the title alpha. Every user action is forwarded to the
 * AuthorCallbackListener.
 */
package com.lanvivan.app.author.compose

import analytics.error.ErrorAnalyticsParams
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.rounded.buttons.RoundedButton
import app.rounded.buttons.getMaxWidth
import app.rounded.buttons.primaryButtonColors
import app.rounded.buttons.secondaryButtonColors
import coil3.compose.AsyncImage
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.app.R
import com.lanvivan.app.author.callback.AuthorCallbackListener
import com.lanvivan.core.model.AuthorRole
import com.lanvivan.core.model.BookAuthorWorks
import com.lanvivan.core.model.SeriesAuthorWorks
import com.lanvivan.core.ui.compose.components.medialink.MediaLinksSection
import com.lanvivan.core.ui.compose.components.snippets.BookSnippet
import com.lanvivan.core.ui.compose.components.snippets.BookSnippetParams
import com.lanvivan.core.ui.compose.utils.VerticalSpacer
import com.lanvivan.core.ui.compose.utils.onyx.adaptForOnyx
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorder
import com.lanvivan.core.ui.compose.utils.tapClickable
import com.lanvivan.feature.showcase.content.presentation.section.SeriesSection
import app.ui.error.ErrorScreen
import images.avatarErrorPainter
import model.Author
import model.Book
import app.book.model.ExternalLink
import app.book.model.PushSubscription
import app.book.model.Series
import ui.buttons.topic.BackButton
import app.ui.loader.LoaderContent
import sections.SectionCallbacks
import app.events.EventSink
import app.events.SectionContainer
import app.events.SimpleSection
import app.author.AuthorState
import app.author.SubscriptionButtonState
import semantics.customAlpha
import app.theme.Theme
import app.ui.components.CollapsableText
import works.isShowAllVisible
import works.titleRes

/**
 * Card under a section header. The whole card is the tap target and opens the book through
 * onBookCoverClicked, and the optional annotation sits above the book snippet.
 */
@Composable
private fun FeaturedWork(
    annotation: String?,
    book: Book,
    callbacks: AuthorCallbackListener
) {
    SectionContainer(
        headerText = stringResource(R.string.profile_section_featured_work),
        onAllClick = null
    ) {
        val shape = RoundedCornerShape(8.dp)
        // Modifier order matters here. clip comes before background, so the fill takes the rounded
        // shape. The last padding(16.dp) is applied after background and border, so it acts as
        // inner spacing inside them.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clip(shape)
                .tapClickable {
                    callbacks.onBookCoverClicked(book)
                }
                .background(Theme.colors.backgroundSecondary)
                .onyxBorder(shape)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A null or empty annotation drops both the text and its divider, leaving only the
            // snippet row in the card.
            if (!annotation.isNullOrEmpty()) {
                Text(
                    text = annotation,
                    color = Theme.colors.text
                )
                HorizontalDivider(thickness = 1.dp, color = Theme.colors.divider)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // onClick is null, so taps reach only the card's tapClickable. weight(1f) gives
                // the snippet the width left over after the trailing icon.
                BookSnippet(
                    book = book,
                    modifier = Modifier
                        .height(IntrinsicSize.Min)
                        .weight(1f),
                    contentPadding = PaddingValues(),
                    onClick = null,
                    params = BookSnippetParams()
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_sound_good_24),
                    contentDescription = null,
                    tint = Theme.colors.iconSecondary
                )
            }
        }
    }
}

/**
 * Scrolling body for the Loaded state. Sections are laid out in a fixed order, and any section
 * whose data is null or empty is omitted.
 */
@Composable
private fun LoadedAuthorState(
    state: AuthorState.Loaded,
    callbacks: AuthorCallbackListener,
    onNamePositionChange: (LayoutCoordinates) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .verticalScroll(rememberScrollState().adaptForOnyx())
            .padding(top = 24.dp)
    ) {
        AuthorHeader(
            author = state.author,
            onNamePositionChange = onNamePositionChange
        )

        // With no subscriptionButton state, the button and both spacers around it are skipped.
        state.subscriptionButton?.let {
            VerticalSpacer(height = 24.dp)
            SubscriptionButton(
                onClick = callbacks::onSubscribeClick,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                state = it
            )
            VerticalSpacer(height = 8.dp)
        }

        // The card appears only when aboutInfo carries a book. The annotation is read from the
        // same aboutInfo, so it can still be null here.
        state.author.aboutInfo?.book?.let { book ->
            FeaturedWork(
                annotation = state.author.aboutInfo?.annotation,
                book = book,
                callbacks = callbacks
            )
        }

        // titleRes is resolved once per works entry so both branches share it. Entries that are
        // neither SeriesAuthorWorks nor BookAuthorWorks render nothing.
        state.works.forEach { works ->
            val titleResId = works.titleRes()
            when (works) {
                is SeriesAuthorWorks -> SeriesSection(
                    items = (works.authors as List<Series>).take(10),
                    title = stringResource(id = titleResId),
                    callbacks = object : SectionCallbacks<Series> {
                        // Item impressions are ignored, and take(10) caps the section at ten
                        // series.
                        override fun onItemShown(item: Series, position: Int, bounds: Rect) {}

                        // Show-all hands the whole works object, not just the first ten items, to
                        // onWorksClick.
                        override fun onShowAllClick() {
                            callbacks.onWorksClick(works)
                        }

                        override fun onItemClick(item: Series, position: Int, bounds: Rect) {
                            callbacks.onSeriesClick(item)
                        }
                    },
                    key = Unit,
                    showAll = works.isShowAllVisible()
                )
                is BookAuthorWorks -> SimpleSection(
                    items = (works.authors as List<Book>).take(10),
                    title = stringResource(id = titleResId),
                    callbacks = object : SectionCallbacks<Book> {
                        // Impressions are ignored here too, and the book list is also capped at
                        // ten items.
                        override fun onItemShown(item: Book, position: Int, bounds: Rect) {}

                        override fun onShowAllClick() {
                            callbacks.onWorksClick(works)
                        }

                        // A book tap goes through the same onBookCoverClicked path as the featured
                        // work card.
                        override fun onItemClick(item: Book, position: Int, bounds: Rect) {
                            callbacks.onBookCoverClicked(item)
                        }
                    },
                    indexOffset = 0,
                    key = Unit,
                    showAll = works.isShowAllVisible()
                )
                else -> Unit
            }
        }

        // Only ExternalLink entries are kept. takeIf drops the whole section when none remain, and
        // at most ten links are shown.
        state.author.externalLinks.filterIsInstance<ExternalLink>().takeIf { it.isNotEmpty() }?.let {
            MediaLinksSection(
                contentList = it.take(10),
                headerText = stringResource(id = R.string.profile_section_media),
                callbacks = object : EventSink {
                    // Only onRejected is wired. Its value is cast back to ExternalLink and passed
                    // to onLinkClick, while onAccepted and onAllClick do nothing.
                    override fun onAccepted(value: Any, index: Int, bounds: Rect) {}

                    override fun onAllClick() {}

                    override fun onRejected(value: Any, index: Int, bounds: Rect) {
                        callbacks.onLinkClick(value as ExternalLink)
                    }
                }
            )
        }
    }
}

/**
 * The look is derived entirely from subscriptionStatus. Subscribed gives primary colors, the
 * settings text and a left notification icon. Unsubscribed gives secondary colors, the new-edition
 * text and no icons.
 */
@Composable
private fun SubscriptionButton(
    state: SubscriptionButtonState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val textRes = when (state.subscriptionStatus) {
        is PushSubscription.Subscribed -> R.string.action_notification_settings
        is PushSubscription.Unsubscribed -> R.string.action_notify_about_new_edition
    }
    val colors = when (state.subscriptionStatus) {
        is PushSubscription.Subscribed -> primaryButtonColors()
        is PushSubscription.Unsubscribed -> secondaryButtonColors()
    }
    // The warning icon needs both conditions. For example, with the system push setting off and
    // the push not muted, the icon is ic_warning_24; if the push is muted, it falls back to
    // ic_settings_24 even with system pushes off.
    val iconRes = when (val status = state.subscriptionStatus) {
        is PushSubscription.Subscribed -> if (!state.systemPushSettingEnabled && !status.push.muted) R.drawable.ic_warning_24 else R.drawable.ic_settings_24
        is PushSubscription.Unsubscribed -> null
    }
    // widthIn(max) runs before fillMaxWidth, so the button fills the width only up to
    // getMaxWidth(). The horizontal padding is then taken inside that capped width.
    RoundedButton(
        modifier = modifier
            .widthIn(max = getMaxWidth())
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        colors = colors,
        text = stringResource(id = textRes),
        rightIconRes = iconRes,
        leftIconRes = if (state.subscriptionStatus is PushSubscription.Subscribed) R.drawable.ic_notification_24 else null,
        isLoading = state.isLoading,
        onClick = onClick
    )
}

/**
 * Share icon for the toolbar actions slot. AuthorAppBar adds it only when a loaded author exists.
 */
@Composable
private fun ShareAction(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(
            painter = painterResource(id = R.drawable.ic_share_24),
            contentDescription = null
        )
    }
}

/**
 * Returns the life-span line, or null when there is nothing to show, in which case AuthorHeader
 * omits the Text.
 */
@Composable
private fun bornAtDiedAt(author: Author): String? {
    val bornAt = author.bornAt
    val diedAt = author.diedAt
    // Both values null or empty means no line at all.
    if (bornAt.isNullOrEmpty() && diedAt.isNullOrEmpty()) return null
    // A non-empty diedAt selects the two-argument format, and bornAt may still be passed as "".
    // With only bornAt present, it is returned as is: bornAt "1900" with no diedAt yields "1900".
    return if (!diedAt.isNullOrEmpty()) {
        stringResource(R.string.profile_author_years_of_life, bornAt.orEmpty(), diedAt.orEmpty())
    } else bornAt.orEmpty()
}

/**
 * Roles are sorted by ascending priority. An empty list falls back to the single Author role, and
 * the labels are joined with ", ".
 */
@Composable
private fun mapRoles(roles: List<AuthorRole>): String {
    val context = LocalContext.current
    return roles
        .asSequence()
        .sortedBy { it.priority }
        .ifEmpty { sequenceOf(AuthorRole.Author) }
        .joinToString(", ") {
            // context.getString is used because the joinToString lambda is not composable, so
            // stringResource cannot be called inside it.
            context.getString(
                when (it) {
                    AuthorRole.Author -> R.string.author_role_author
                    AuthorRole.Narrator -> R.string.author_role_narrator
                    AuthorRole.Translator -> R.string.author_role_translator
                    AuthorRole.Illustrator -> R.string.author_role_illustrator
                    AuthorRole.Publisher -> R.string.author_role_publisher
                }
            )
        }
        .lowercase()
        .replaceFirstChar { it.uppercaseChar() }
}

/**
 * The title and background share one alpha. The toolbar reports its own coordinates through
 * onToolbarPositioned so the screen can measure how much of the name it covers.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AuthorAppBar(
    state: AuthorState,
    callbacks: AuthorCallbackListener,
    onToolbarPositioned: (LayoutCoordinates) -> Unit,
    titleAlpha: Float
) {
    CenterAlignedTopAppBar(
        title = {
            val name = state.asLoaded()?.author?.name
            if (name != null) {
                Text(
                    text = name,
                    modifier = Modifier
                        .alpha(titleAlpha)
                        .semantics {
                            // The alpha is also copied into semantics, so the value can be read
                            // from the semantics tree for the node tagged "toolbar".
                            customAlpha = titleAlpha
                        }
                        .testTag("toolbar"),
                    color = Theme.colors.text,
                    style = Theme.typography.titleSmall
                )
            }
        },
        modifier = Modifier.onGloballyPositioned(onToolbarPositioned),
        navigationIcon = {
            BackButton(
                onClickAction = callbacks::onCloseClick,
                tint = Theme.colors.icon
            )
        },
        actions = {
            if (state.asLoaded()?.author != null) {
                ShareAction(onClick = callbacks::onShareClick)
            }
        },
        // The toolbar background fades in together with the title
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = Theme.colors.background.copy(alpha = titleAlpha)
        )
    )
}

/**
 * The expanded flag lives only in this composable and starts collapsed at three lines. Nothing
 * here sets it back to collapsed.
 */
@Composable
private fun AuthorDescription(description: String) {
    var isCollapsed by remember { mutableStateOf(true) }
    CollapsableText(
        text = description,
        collapsed = isCollapsed,
        maxLines = 3,
        onMoreClick = {
            isCollapsed = false
        },
        modifier = Modifier
            .fillMaxWidth()
            .testTag("AuthorDescription")
    )
}

/**
 * Centered header column with avatar, name, roles, life span and about text. Its only output is
 * the name's layout coordinates.
 */
@Composable
fun AuthorHeader(
    author: Author,
    onNamePositionChange: (LayoutCoordinates) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 208dp circular avatar shows the placeholder while loading and avatarErrorPainter on
        // failure, with Crop filling the circle.
        AsyncImage(
            model = author.image.large,
            contentDescription = null,
            modifier = Modifier
                .size(208.dp)
                .clip(CircleShape)
                .onyxBorder(CircleShape)
                .testTag("AuthorAvatar"),
            placeholder = painterResource(id = R.drawable.ic_author_placeholder),
            error = avatarErrorPainter(),
            contentScale = ContentScale.Crop
        )
        VerticalSpacer(height = 24.dp)
        Text(
            modifier = Modifier
                .onGloballyPositioned {
                    onNamePositionChange(it)
                }
                .testTag("AuthorName"),
            text = author.name,
            color = Theme.colors.text,
            style = Theme.typography.headlineLarge
        )
        VerticalSpacer(height = 12.dp)
        Text(
            text = mapRoles(author.roles),
            color = Theme.colors.textSecondary,
            style = Theme.typography.bodyMedium
        )
        // This line is absent when bornAtDiedAt returns null.
        bornAtDiedAt(author = author)?.let {
            Text(
                modifier = Modifier.testTag("AuthorYearsOfLife"),
                text = it,
                color = Theme.colors.textSecondary,
                style = Theme.typography.bodyMedium
            )
        }
        // A null or blank aboutText drops both the spacer and the description.
        author.aboutText?.takeIf { it.isNotBlank() }?.let {
            VerticalSpacer(height = 16.dp)
            AuthorDescription(description = it)
        }
    }
}

/**
 * Entry composable. params holds the name's root position and size, and stays null until
 * LoadedAuthorState has laid out the name. Until then the fraction is 0 and the toolbar title and
 * background are fully transparent.
 */
@Composable
fun AuthorScreen(
    state: AuthorState,
    callbacks: AuthorCallbackListener
) {
    var params by remember {
        mutableStateOf<Pair<Offset, IntSize>?>(null)
    }
    Scaffold(
        modifier = Modifier
            .background(color = Theme.colors.background)
            .windowInsetsPadding(WindowInsets.systemBars)
            .testTag(tag = "AuthorScreen"),
        topBar = {
            var coordinates by remember {
                // The toolbar coordinates are kept inside the topBar slot. Whenever they or params
                // change, computeScrollFraction is re-evaluated with the new values.
                mutableStateOf<LayoutCoordinates?>(null)
            }
            val proportion = computeScrollFraction(
                params = params,
                coordinates = coordinates
            )
            AuthorAppBar(
                state = state,
                callbacks = callbacks,
                onToolbarPositioned = { coordinates = it },
                titleAlpha = proportion
            )
        },
        containerColor = Theme.colors.background
    ) {
        // contentKey uses the state class, so a crossfade runs only when the state type changes. A
        // new Loaded instance with different data replaces the content without animating.
        AnimatedContent(
            targetState = state,
            transitionSpec = {
                fadeIn() togetherWith fadeOut()
            },
            contentKey = { it::class }
        ) { state ->
            when (state) {
                // Initial and Loading show the same centered loader.
                AuthorState.Initial, AuthorState.Loading -> Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                    content = { LoaderContent(strokeWidth = 2.dp, color = Theme.colors.icon) }
                )
                is AuthorState.Error -> ErrorScreen(
                    error = state.error,
                    analyticsParams = ErrorAnalyticsParams(EvgenAnalytics.PageId.PersonScreen),
                    refreshAction = callbacks
                )
                is AuthorState.Loaded -> LoadedAuthorState(
                    state = state,
                    callbacks = callbacks,
                    onNamePositionChange = {
                        params = it.positionInRoot() to it.size
                    }
                )
            }
        }
    }
}

/**
 * Returns the part (0..1) of the author's name that is hidden under the toolbar.
 */
fun computeScrollFraction(params: Pair<Offset, IntSize>?, coordinates: LayoutCoordinates?): Float {
    // If either input is missing, the function falls through to 0, meaning nothing is hidden.
    if (params != null) {
        val (namePosition, nameSize) = params
        if (coordinates != null) {
            // hidden is the distance from the name's top edge down to the toolbar's bottom edge.
            // For example, a toolbar at y=0 with height 64 and a name at y=44 gives hidden = 20.
            val hidden = coordinates.positionInRoot().y + coordinates.size.height - namePosition.y
            val nameHeight = nameSize.height.toFloat()
            // Clamping to 0..nameHeight keeps the result in 0..1. With a name height of 40, hidden
            // 20 gives 0.5, hidden -36 gives 0, and hidden 54 gives 1.
            return hidden.coerceIn(
                minimumValue = 0f,
                maximumValue = nameHeight
            ) / nameHeight
        }
    }
    return 0f
}
