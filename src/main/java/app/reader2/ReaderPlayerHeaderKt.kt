/*
 * Draws the top header of the reader player: a row with a back arrow, the book's title and author,
 * a download status pill and a menu button, then an optional separator and subscription button
 * below it. All content comes from the passed ReaderPlayerHeaderState, and every tap is forwarded
 * as a method reference to the matching method on callbacks, so a new state is the only way the
 * header changes. DownloadInfo turns ReaderDownloadState into the button state, a spoken
 * description and a visible label. The small SemanticsPropertyReceiver extensions set
 * accessibility roles and test properties for individual elements.
 */
package app.reader2

import app.download.ui.DownloadButton
import app.download.ui.DownloadState
import app.rounded.buttons.RoundedButton
import app.rounded.buttons.largeButtonStyles
import app.rounded.buttons.mediumButtonStyles
import app.rounded.buttons.plusButtonColors
import app.ui.separator.ReaderSeparator
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.J0_2
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.text
import androidx.compose.ui.semantics.y_2
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.compose.utils.VerticalSpacer
import com.lanvivan.core.ui.compose.utils.addScreenPadding
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import com.lanvivan.core.ui.compose.utils.isSmallDevice
import com.lanvivan.core.ui.compose.utils.isTablet
import com.lanvivan.core.ui.compose.utils.isVertical
import com.lanvivan.core.ui.compose.utils.rippleClickable
import com.lanvivan.core.ui.compose.utils.tabularNumbers
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorder
import reader.theme.ReaderTheme
import reader.theme.getElements50Onyx100

/**
 * The column keeps no local state and centres its children horizontally, so the width-capped
 * PlusButton sits centred on wide screens.
 */
@Composable
fun ReaderPlayerHeader(
    state: ReaderPlayerHeaderState,
    callbacks: AgeRestrictionFragment,
) {
    Column(
        modifier = Modifier.testTag("ReaderPlayerHeader"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Background is applied before the insets padding, so the header colour also fills the
        // inset area; the 16.dp padding then sits inside the insets.
        Row(
            modifier = Modifier
                .background(ReaderTheme.colors.headerBackground)
                .windowInsetsPadding(addScreenPadding(J0_2.j(WindowInsets)))
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // resolveComposable turns the state's description into a String during composition.
            BackArrow(
                onClick = callbacks::onBackClick,
                description = state.backButtonDescription.resolveComposable(),
            )
            BookInfo(
                info = state.bookInfo,
                onAuthorClick = callbacks::onAuthorClick,
                onTitleClick = callbacks::onTitleClick,
            )
            // DownloadInfo can emit nothing at all (Hidden state), in which case MenuButton
            // follows BookInfo directly.
            DownloadInfo(
                state = state.downloadState,
                onClick = callbacks::onDownloadButtonClick,
            )
            MenuButton(callbacks::onMenuClick)
        }
        if (state.drawSeparator) ReaderSeparator()
        if (state.showPlusButton) {
            // The gap is 8.dp when a separator was drawn above it and 9.dp when none was.
            VerticalSpacer(if (state.drawSeparator) 8.dp else 9.dp)
            PlusButton(callbacks::onPlusButtonClick)
        }
    }
}

@Composable
private fun BackArrow(
    onClick: () -> Unit,
    description: String,
) {
    // The end padding sits outside the clip, so the 12.dp gap is not clickable. Clip precedes
    // rippleClickable, which keeps the ripple circular. The final 6.dp padding lies inside the
    // background and border, so it widens the circle around the glyph.
    Icon(
        painter = painterResource(IconResources.drawable.ic_chevron_down_24),
        contentDescription = description,
        modifier = Modifier.testTag("ReaderPlayerHeader_BackArrow")
            .semantics { setBackArrowSemantics() }
            .padding(end = 12.dp)
            .clip(CircleShape)
            .rippleClickable(onClick = onClick)
            .background(color = ReaderTheme.colors.buttonBackground, shape = CircleShape)
            .onyxBorder(shape = CircleShape)
            .padding(6.dp),
        tint = ReaderTheme.colors.primary,
    )
}

/**
 * Marks the icon as a button for accessibility services, since an Icon carries no role of its own.
 */
private fun SemanticsPropertyReceiver.setBackArrowSemantics() {
    role = Role.Button
}

@Composable
private fun RowScope.BookInfo(
    info: ReaderBookInfo,
    onAuthorClick: () -> Unit,
    onTitleClick: () -> Unit,
) {
    // weight(1f) gives this column all the width the fixed-size back arrow, download pill and menu
    // button leave over. With maxLines 1 and Ellipsis, a long title is truncated instead of
    // pushing those buttons out of the row.
    Column(
        modifier = Modifier.weight(1f)
            .semantics { setBookInfoSemantics() },
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = info.title,
            modifier = Modifier.testTag("ReaderPlayerHeader_Title")
                .clickableNoRipple(onClick = onTitleClick),
            color = ReaderTheme.colors.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ReaderTheme.typography.label,
        )
        // An empty resolved author omits the author line entirely, leaving only the title and no
        // 4.dp gap.
        val author = info.formattedAuthor.resolveComposable()
        if (author.isNotEmpty()) {
            Text(
                text = author,
                modifier = Modifier.testTag("ReaderPlayerHeader_Author")
                    .clickableNoRipple(onClick = onAuthorClick),
                color = ReaderTheme.colors.secondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ReaderTheme.typography.label,
            )
        }
    }
}

private fun SemanticsPropertyReceiver.setBookInfoSemantics() {
    y_2.H0(this, true)
}

@Composable
private fun DownloadInfo(
    state: ReaderDownloadState,
    onClick: () -> Unit,
) {
    // Downloaded is matched by value and the rest by type. Hidden returns from the composable
    // before any string lookup or layout, so no pill is drawn.
    val downloadState = when (state) {
        is ReaderDownloadState.Indeterminate -> DownloadState.Indeterminate
        is ReaderDownloadState.AddToLibrary -> DownloadState.Add
        is ReaderDownloadState.NotDownloaded -> DownloadState.NotDownloaded
        is ReaderDownloadState.Downloading -> DownloadState.Downloading(state.progressPercent)
        ReaderDownloadState.Downloaded -> DownloadState.Downloaded
        is ReaderDownloadState.Hidden -> return
    }

    // Spoken description for screen readers. Indeterminate and NotDownloaded use the megabytes
    // plural, with sizeMb both choosing the plural form and filling it (for example, 1 selects the
    // singular form). Downloading describes downloaded against total size, and other states get
    // "".
    val contentDescription = when (state) {
        is ReaderDownloadState.Indeterminate -> pluralStringResource(
            StringResources.plurals.x_megabytes,
            state.sizeMb,
            state.sizeMb
        )

        is ReaderDownloadState.NotDownloaded -> pluralStringResource(
            StringResources.plurals.x_megabytes,
            state.sizeMb,
            state.sizeMb
        )

        is ReaderDownloadState.Downloading -> stringResource(
            StringResources.string.content_description_x_from_y_megabytes,
            state.downloadedSizeMb,
            state.totalSizeMb,
        )

        else -> ""
    }

    // Visible label. Indeterminate and NotDownloaded share one string. Downloading shows both
    // sizes, for example 12 and 40. AddToLibrary and Downloaded yield "", which hides the Text
    // below and leaves only the round button.
    val text = when (state) {
        is ReaderDownloadState.Indeterminate -> stringResource(
            StringResources.string.player_not_downloaded_mb,
            state.sizeMb
        )

        is ReaderDownloadState.NotDownloaded -> stringResource(
            StringResources.string.player_not_downloaded_mb,
            state.sizeMb
        )

        is ReaderDownloadState.Downloading -> stringResource(
            StringResources.string.player_downloading_mb,
            state.downloadedSizeMb,
            state.totalSizeMb
        )

        else -> ""
    }


    // The start padding is outside the border, so the gap is not clickable. The whole pill, text
    // included, calls onClick, as does the inner DownloadButton. animateContentSize anchored at
    // CenterEnd makes the pill grow or shrink toward the left when the label appears or changes
    // length.
    Row(
        modifier = Modifier.testTag("ReaderPlayerHeader_DownloadButton")
            .padding(start = 12.dp)
            .onyxBorder(shape = CircleShape)
            .clickableNoRipple(onClick = onClick)
            .background(color = ReaderTheme.colors.buttonBackground, shape = CircleShape)
            .animateContentSize(alignment = Alignment.CenterEnd),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (text.isNotEmpty()) Text(
            text = text,
            modifier = Modifier.clearAndSetSemantics {
                setDownloadButtonSemantics(contentDescription, text)
            }
                .padding(start = 12.dp),
            color = ReaderTheme.colors.getElements50Onyx100(),
            maxLines = 1,
            style = ReaderTheme.typography.caption.tabularNumbers(),
        )
        // The button is always enabled; its look comes only from the state mapped above.
        DownloadButton(
            state = downloadState,
            modifier = Modifier.padding(6.dp),
            onButtonClick = onClick,
            tintColor = ReaderTheme.colors.primary,
            backgroundColor = ReaderTheme.colors.secondary,
            enabled = true,
        )
    }
}

/**
 * Sets three properties: spoken description, test tag and text. This keeps the cleared node
 * findable and checkable in UI tests.
 */
private fun SemanticsPropertyReceiver.setDownloadButtonSemantics(
    contentDescription: String,
    text: String
) {
    this.contentDescription = contentDescription
    testTag = "ReaderPlayerHeader_DownloadButton_Text"
    this.text = AnnotatedString(text)
}

@Composable
private fun MenuButton(onClick: () -> Unit) {
    Icon(
        painter = painterResource(IconResources.drawable.ic_dots_vertical_fill_24),
        contentDescription = stringResource(StringResources.string.content_description_more),
        modifier = Modifier.testTag("ReaderPlayerHeader_MenuButton")
            .semantics { setMenuButtonSemantics() }
            .padding(start = 12.dp)
            .clip(CircleShape)
            .background(color = ReaderTheme.colors.buttonBackground, shape = CircleShape)
            .onyxBorder(shape = CircleShape)
            .rippleClickable(onClick = onClick)
            .padding(6.dp),
        tint = ReaderTheme.colors.primary,
    )
}

/**
 * Marks the menu icon as a button for accessibility services. Here background and border come
 * before rippleClickable, unlike in BackArrow.
 */
private fun SemanticsPropertyReceiver.setMenuButtonSemantics() {
    role = Role.Button
}

@Composable
private fun PlusButton(onClick: () -> Unit) {
    // A landscape phone is neither vertical nor a tablet. Small devices and landscape phones get
    // medium styles, everything else large; for example, a tablet held sideways still gets large
    // unless it is also small.
    val isLandscapePhone = !isVertical() && !isTablet()
    val buttonStyles = if (isSmallDevice() || isLandscapePhone) {
        mediumButtonStyles()
    } else {
        largeButtonStyles()
    }
    // Insets padding is applied first, then 16.dp side margins, then the width cap of 464.dp.
    // isLoading is fixed to false, so the button never shows progress.
    RoundedButton(
        text = stringResource(StringResources.string.subscribe_plus),
        onClick = onClick,
        modifier = Modifier.testTag("ReaderPlayerHeader_PlusButton")
            .windowInsetsPadding(J0_2.j(WindowInsets).only(WindowInsetsSides.f()))
            .padding(horizontal = 16.dp)
            .widthIn(max = 464.dp),
        colors = plusButtonColors(),
        styles = buttonStyles,
        isLoading = false,
    )
}
