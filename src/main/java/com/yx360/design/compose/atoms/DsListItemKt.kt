/*
 * Renders a design-system list row in Compose, from compact one-line items up to rows with
 * superscript, title, description and extra content below them. Both public entry points feed
 * DsListItemBase, which publishes the enabled flag through LocalListItemEnabled. The slot
 * composables read that flag to dim themselves to 0.48 alpha and to disable their controls.
 * DsListItemBase also merges the row into one accessibility node, whose description is built from
 * the visible texts. The row places an optional indent, the start slot, the central text column,
 * any trailing content and the end control, with an optional divider underneath. Every text line
 * is drawn by ListItemText.
 */
package com.yx360.design.compose.atoms

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.colors.DsTheme2 as DsTheme
import com.lanvivan.core.ui.compose.utils.pxToDp
import util.withEnabled

/**
 * Holds the enabled state of the nearest enclosing item, so the private slot composables can read
 * it without taking a parameter. Defaults to true outside any item.
 */
private val LocalListItemEnabled = staticCompositionLocalOf { true }

// Forces the start slot to the top of the row regardless of the compact mode.
private val LocalStartSlotTopAligned = staticCompositionLocalOf { false }

/**
 * Single-line variant: the StartSlotSpec is converted with toStartSlot, and superscript,
 * description, bottom content and long-click are all passed as null, with compact set to true.
 */
@Composable
fun DsListItemCompact(
    title: TextBase.StyledText?,
    startSlot: StartSlotSpec,
    modifier: Modifier = Modifier,
    endSlot: ControlConfig = ControlConfig.NoneConfig,
    enabled: Boolean = true,
    trailingContent: (@Composable () -> Unit)? = null,
    divider: DsListItem.Divider? = null,
    startIndent: Dp? = null,
    onClick: (() -> Unit)? = null
) {
    DsListItemBase(
        title = title,
        description = null,
        superscript = null,
        startSlot = startSlot.toStartSlot(),
        trailingContent = trailingContent,
        endSlot = endSlot,
        bottomContent = null,
        modifier = modifier,
        enabled = enabled,
        compact = true,
        startIndent = startIndent,
        divider = divider,
        onClick = onClick,
        onLongClick = null,
    )
}

/**
 * Full-height variant that passes every text and content parameter through, with compact set to
 * false and no long-click handler.
 */
@Composable
fun DsListItem(
    title: TextBase.StyledText?,
    startSlot: StartSlot,
    modifier: Modifier = Modifier,
    endSlot: ControlConfig = ControlConfig.NoneConfig,
    enabled: Boolean = true,
    description: TextBase.ColoredText? = null,
    superscript: TextBase.Tagged? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    bottomContent: (@Composable () -> Unit)? = null,
    divider: DsListItem.Divider? = null,
    startIndent: Dp? = null,
    onClick: (() -> Unit)? = null
) {
    DsListItemBase(
        title = title,
        description = description,
        superscript = superscript,
        startSlot = startSlot,
        trailingContent = trailingContent,
        endSlot = endSlot,
        bottomContent = bottomContent,
        modifier = modifier,
        enabled = enabled,
        compact = false,
        startIndent = startIndent,
        divider = divider,
        onClick = onClick,
        onLongClick = null,
    )
}

/**
 * Shared implementation behind both public variants. Only this function installs
 * LocalListItemEnabled, so the private slot composables must be called inside its provider block.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DsListItemBase(
    title: TextBase.StyledText?,
    description: TextBase.ColoredText?,
    superscript: TextBase.Tagged?,
    startSlot: StartSlot,
    trailingContent: (@Composable () -> Unit)?,
    endSlot: ControlConfig,
    bottomContent: (@Composable () -> Unit)?,
    modifier: Modifier,
    enabled: Boolean,
    compact: Boolean,
    startIndent: Dp?,
    divider: DsListItem.Divider?,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?,
) {
    // Computed once from the plain text of each part and used twice: on the row's semantics and on
    // the end-slot control. For example, title "Wi-Fi" with description "On" gives "Wi-Fi. On.".
    val descriptionText = contentDescriptionOf(title?.text?.text, superscript?.text?.text, description?.text?.text)

    // Everything below, including the clickable, reads the enabled flag from this local. Callers'
    // trailing and bottom content composed inside can read it too.
    CompositionLocalProvider(LocalListItemEnabled provides enabled) {
        var rowModifier = modifier
        // The click modifier is added only when at least one handler exists. A purely
        // informational row therefore gets no ripple and no click semantics.
        if (onClick != null || onLongClick != null) {
            // combinedClickable needs a non-null onClick, so a row with only a long-click handler
            // gets a no-op tap handler.
            rowModifier = rowModifier.combinedClickable(
                enabled = LocalListItemEnabled.current,
                onLongClick = onLongClick,
                onClick = onClick ?: {},
            )
        }
        // mergeDescendants folds the children into one focusable node for screen readers. The
        // branches below choose the role and description for that node.
        val itemModifier = rowModifier.semantics(mergeDescendants = true) {
            // For selection controls the row is announced as a checkbox, even for radio and toggle
            // configs. The row's own contentDescription is left unset here, because the control
            // itself receives descriptionText in EndSlot.
            if (endSlot is ControlConfig.CheckboxConfig || endSlot is ControlConfig.RadioConfig || endSlot is ControlConfig.ToggleConfig) {
                role = Role.Checkbox
            } else if (onClick == null && onLongClick == null) {
                // Read-only row: no role is set, only the joined description.
                contentDescription = descriptionText
            } else {
                role = Role.Button
                contentDescription = descriptionText
            }
        }

        Column(modifier = itemModifier) {
            Row(
                modifier = Modifier
                    .padding(horizontal = DsTheme.spacing.l)
                    .fillMaxWidth()
                    .heightIn(min = if (compact) DsTheme.sizes.listItemCompact else DsTheme.sizes.listItem),
                horizontalArrangement = Arrangement.spacedBy(DsTheme.spacing.m),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The indent comes before the start slot, so it shifts the whole row content and
                // not just the text.
                if (startIndent != null) {
                    Spacer(Modifier.width(startIndent))
                }
                // StartSlot.None is skipped entirely here. This keeps the spacedBy gap from
                // leaving an empty leading space.
                if (startSlot != StartSlot.None) {
                    StartSlot(startSlot, compact)
                }
                Central(superscript, title, description, bottomContent)
                if (trailingContent != null) {
                    // Trailing content is caller-supplied, so the dimming and enabled handling are
                    // applied around it rather than inside it.
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .alpha(if (LocalListItemEnabled.current) 1f else 0.48f)
                            .withEnabled(LocalListItemEnabled.current),
                    ) {
                        trailingContent()
                    }
                }
                // EndSlot is called even for NoneConfig. That branch emits nothing, so no extra
                // spacing gap appears.
                EndSlot(endSlot, descriptionText)
            }
            if (divider != null) {
                Divider(divider)
            }
        }
    }
}

// Joins the non-blank texts into one sentence-like description for accessibility.
private fun contentDescriptionOf(vararg parts: String?): String {
    val joined = parts.filterNot { it.isNullOrBlank() }.joinToString(". ") { it!!.trim() }
    return if (joined.isNotEmpty()) "$joined." else ""
}

/**
 * Alignment priority: LocalStartSlotTopAligned wins when true. Otherwise compact rows centre the
 * slot and regular rows pin it to the top, so it lines up with the first text line when the text
 * wraps.
 */
@Composable
private fun RowScope.StartSlot(
    startSlot: StartSlot,
    compact: Boolean,
) {
    val verticalAlignment = if (LocalStartSlotTopAligned.current) {
        Alignment.Top
    } else if (compact) {
        Alignment.CenterVertically
    } else {
        Alignment.Top
    }
    // Vertical padding is xs in compact rows and s in regular rows. The disabled dimming applies
    // to every slot kind.
    Box(
        modifier = Modifier
            .align(verticalAlignment)
            .padding(vertical = if (compact) DsTheme.spacing.xs else DsTheme.spacing.s)
            .alpha(if (LocalListItemEnabled.current) 1f else 0.48f),
    ) {
        when (startSlot) {
            is StartSlot.Avatar2 -> DsAvatar(
                modifier = Modifier.testTag("START_SLOT_AVATAR"),
                avatar = startSlot.avatar,
                fill = startSlot.style,
                size = startSlot.size,
                statusColors = startSlot.status,
            )
            is StartSlot.Icon -> {
                val iconModifier = Modifier.testTag("START_SLOT_ICON")
                Icon(
                    painter = startSlot.painter,
                    contentDescription = startSlot.contentDescription,
                    modifier = if (!compact) iconModifier.padding(top = DsTheme.spacing.s) else iconModifier,
                    tint = startSlot.tint ?: DsTheme.colors.textPrimary,
                )
            }
            is StartSlot.IconTile -> DsIconTile(
                startSlot.painter,
                startSlot.iconTint ?: DsTheme.colors.textPrimary,
                startSlot.backgroundColor,
                Modifier.testTag("START_SLOT_ICON_TILE"),
                startSlot.contentDescription,
            )
            is StartSlot.Image2 -> Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(startSlot.rounding))
                    .background(Color.White)
                    .testTag("START_SLOT_IMAGE"),
                contentAlignment = Alignment.Center,
            ) {
                startSlot.content()
            }
            is StartSlot.Label -> Text(
                text = startSlot.text,
                modifier = Modifier
                    .size(DsTheme.sizes.emoji)
                    .testTag("START_SLOT_EMOJI"),
                textAlign = TextAlign.Center,
                style = DsTheme.typography.headingSm,
            )
            StartSlot.None -> Unit
        }
    }
}

/**
 * weight(1f) makes the text column take all the width left after the start and end slots, which
 * keeps the end control at the trailing edge.
 */
@Composable
private fun RowScope.Central(
    superscript: TextBase.Tagged?,
    title: TextBase.StyledText?,
    description: TextBase.ColoredText?,
    bottomContent: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .weight(1f)
            .align(Alignment.CenterVertically)
            .padding(vertical = DsTheme.spacing.s)
            .alpha(if (LocalListItemEnabled.current) 1f else 0.48f),
        verticalArrangement = Arrangement.spacedBy(DsTheme.spacing.s),
    ) {
        // Texts are spaced xxs apart inside TextContent, and the bottom content sits s below the
        // whole text group.
        TextContent(superscript, title, description)
        if (bottomContent != null) {
            Box(modifier = Modifier.withEnabled(LocalListItemEnabled.current)) {
                bottomContent()
            }
        }
    }
}

@Composable
private fun TextContent(
    superscript: TextBase.Tagged?,
    title: TextBase.StyledText?,
    description: TextBase.ColoredText?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(DsTheme.spacing.xxs),
    ) {
        // Each line renders only when its text is non-empty, so an empty string behaves like null.
        // The order is always superscript, title, description.
        superscript?.takeIf { it.text.isNotEmpty() }?.let {
            Superscript(it.text, null, it.maxLines, null)
        }
        title?.takeIf { it.text.isNotEmpty() }?.let {
            // A title without a colour uses textPrimary; a description without one uses
            // textSecondary.
            Label(it.text, it.color ?: DsTheme.colors.textPrimary, it.maxLines, null)
        }
        description?.takeIf { it.text.isNotEmpty() }?.let {
            Description(it.text, it.color ?: DsTheme.colors.textSecondary, it.maxLines, null)
        }
    }
}

/**
 * Checkbox, radio and toggle controls are enabled only when both the item and their own config are
 * enabled. Button branches use only endSlot.enabled.
 */
@Composable
private fun RowScope.EndSlot(endSlot: ControlConfig, semanticsDescription: String) {
    when (endSlot) {
        is ControlConfig.ChevronConfig -> Icon(
            imageVector = endSlot.icon,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(DsTheme.sizes.chevron)
                .alpha(if (LocalListItemEnabled.current) 1f else 0.48f)
                .testTag("END_SLOT_CHEVRON"),
            tint = endSlot.tint ?: DsTheme.colors.iconSecondary,
        )
        is ControlConfig.CheckboxConfig -> DsCheckbox(
            endSlot.state,
            LocalListItemEnabled.current && endSlot.enabled,
            endSlot.onStateChanged,
            Modifier
                .align(Alignment.CenterVertically)
                .testTag("END_SLOT_CHECKBOX"),
            contentDescription = semanticsDescription,
        )
        is ControlConfig.RadioConfig -> DsRadio(
            endSlot.selected,
            endSlot.onClick,
            Modifier
                .align(Alignment.CenterVertically)
                .testTag("END_SLOT_RADIO"),
            LocalListItemEnabled.current && endSlot.enabled,
            semanticsDescription,
        )
        is ControlConfig.ToggleConfig -> DsToggle(
            endSlot.selected,
            endSlot.onSelectedChange,
            Modifier
                .align(Alignment.CenterVertically)
                .testTag("END_SLOT_TOGGLE"),
            LocalListItemEnabled.current && endSlot.enabled,
            semanticsDescription,
        )
        is ControlConfig.ButtonConfig -> if (endSlot.transparent) {
            // The loading content description is passed only while the loading indicator shows.
            // Otherwise null lets the button describe itself from its title.
            DsButtonTransparent(
                title = endSlot.title,
                onClick = endSlot.onClick,
                variant = endSlot.variant,
                enabled = endSlot.enabled,
                size = endSlot.size,
                loading = endSlot.loadingIndicator,
                contentDescription = if (endSlot.loadingIndicator) endSlot.loadingContentDescription else null,
            )
        } else {
            DsButton(
                text = endSlot.title,
                onClick = endSlot.onClick,
                style = endSlot.variant,
                size = endSlot.size,
                loading = endSlot.loadingIndicator,
                contentDescription = if (endSlot.loadingIndicator) endSlot.loadingContentDescription else null,
                enabled = endSlot.enabled,
            )
        }
        ControlConfig.NoneConfig -> Unit
    }
}

/**
 * Draws one text line group. The full text is measured up front so its width can be compared with
 * the available width, either the caller's availableWidth or the box constraint.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun ListItemText(
    text: AnnotatedString,
    style: TextStyle,
    color: Color,
    maxLines: Int,
    truncation: TextBase.Truncation?,
    modifier: Modifier = Modifier,
    availableWidth: Dp? = null,
) {
    // rememberTextMeasurer keeps the measurer across recompositions. measure still runs on every
    // composition of this function.
    val textMeasurer = rememberTextMeasurer()
    val fullLayout = textMeasurer.measure(text, style)
    BoxWithConstraints {
        // Number of trailing characters kept visible after "..." when the text does not fit.
        val keptTailLength: Int? = null
        val overflows = if (keptTailLength != null) {
            pxToDp(fullLayout.size.width) > (availableWidth ?: this.maxWidth)
        } else {
            false
        }
        if (overflows) {
            Row(modifier = modifier) {
                val head = buildAnnotatedString {
                    text.spanStyles.forEach {
                        addStyle(it.item, it.start, it.end - keptTailLength!!.coerceAtMost(text.length))
                    }
                    text.paragraphStyles.forEach {
                        addStyle(it.item, it.start, it.end - keptTailLength!!.coerceAtMost(text.length))
                    }
                    append(text.dropLast(keptTailLength!!))
                }
                val tail = buildAnnotatedString {
                    text.spanStyles.forEach {
                        addStyle(it.item, it.start, it.start + keptTailLength!!.coerceAtMost(text.length) + 3)
                    }
                    text.paragraphStyles.forEach {
                        addStyle(it.item, it.start, it.start + keptTailLength!!.coerceAtMost(text.length) + 3)
                    }
                    append("..." + text.takeLast(keptTailLength!!))
                }
                val tailLayout = textMeasurer.measure(tail, style)
                Text(
                    text = head,
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .semantics { invisibleToUser() },
                    color = color,
                    maxLines = 1,
                    style = style,
                )
                Text(
                    text = tail,
                    modifier = Modifier
                        .requiredWidth(pxToDp(tailLayout.size.width))
                        .semantics { invisibleToUser() },
                    color = color,
                    maxLines = 1,
                    style = style,
                )
            }
        } else {
            // Non-overflow path: the whole text is drawn as one Text that ellipsizes at maxLines.
            // It is hidden from accessibility because the merged row description already speaks
            // the content.
            Text(
                text = text,
                modifier = modifier.semantics { invisibleToUser() },
                color = color,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                style = style,
            )
        }
    }
}

/**
 * Title line, drawn in bodyMdRegular and filling the available width.
 */
@Composable
private fun Label(text: AnnotatedString, color: Color, maxLines: Int, truncation: TextBase.Truncation?) {
    ListItemText(
        text = text,
        style = DsTheme.typography.bodyMdRegular,
        color = color,
        maxLines = maxLines,
        truncation = truncation,
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * Description line, drawn in captionMdRegular and filling the available width.
 */
@Composable
private fun Description(text: AnnotatedString, color: Color, maxLines: Int, truncation: TextBase.Truncation?) {
    ListItemText(
        text = text,
        style = DsTheme.typography.captionMdRegular,
        color = color,
        maxLines = maxLines,
        truncation = truncation,
        modifier = Modifier.fillMaxWidth(),
    )
}

@Composable
private fun Divider(divider: DsListItem.Divider) {
    // Both kinds draw with no vertical padding. Default passes false as the first argument and
    // Compact passes true.
    when (divider) {
        DsListItem.Divider.Default -> DsDivider(false, DsDivider.VerticalPadding.NONE)
        DsListItem.Divider.Compact -> DsDivider(true, DsDivider.VerticalPadding.NONE)
    }
}

@Composable
private fun Superscript(
    text: AnnotatedString,
    marker: TextBase.Tagged.Marker?,
    maxLines: Int,
    truncation: TextBase.Truncation?,
) {
    // The box's maxWidth is captured before entering the Row. It then caps the text width and is
    // passed as availableWidth, so the overflow comparison uses the full superscript width rather
    // than the Row's constraints.
    BoxWithConstraints {
        val rowMaxWidth = maxWidth
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ListItemText(
                text = text,
                style = DsTheme.typography.captionSmRegular,
                color = DsTheme.colors.textSecondary,
                maxLines = maxLines,
                truncation = null,
                modifier = Modifier.widthIn(max = rowMaxWidth),
                availableWidth = rowMaxWidth,
            )
        }
    }
}
