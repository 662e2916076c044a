/*
 * Draws a horizontally scrolling row of quote actions and, when the color action is picked, a
 * quote color picker laid over that same row. ContextMenu owns the only state, a flag that says
 * whether the picker is open. ActionsRow builds one MenuItem per action, and MenuItem picks a
 * layout for that action. Clicks come back up through ActionsRow. ContextMenu keeps
 * OpenColorSelector clicks to open the picker and passes every other action to its caller.
 * Choosing a color closes the picker and then reports the color through onColorChange.
 */
package app.contextmenu

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.compose.theme.quote.QuoteColor
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import com.lanvivan.core.ui.compose.utils.onyx.onyxScrollState
import com.lanvivan.core.ui.compose.utils.onyx.onyxShape
import com.lanvivan.feature.reader2.contextmenu.api.model.ContextMenuAction
import reader.theme.ReaderTheme

/**
 * Wraps one action in a clickable box without a ripple and maps each ContextMenuAction case to its
 * layout, so a new enum case must get a branch here. Only CreateQuote and OpenColorSelector use
 * the quote color; every other case is a fixed icon with a label.
 */
@Composable
private fun MenuItem(action: ContextMenuAction, color: QuoteColor, onClick: () -> Unit) {
    Box(
        modifier = Modifier.clickableNoRipple(onClick = { onClick() }).semantics(mergeDescendants = false) {
            // Puts the action on this node's semantics so it can be found by action. Children are
            // not merged into it.
            this.menuItemAction = action
        }
    ) {
        when (action) {
            ContextMenuAction.CreateQuote -> CreateQuoteItem(color = color)
            ContextMenuAction.OpenColorSelector -> ChangeColorItem(color = color)
            ContextMenuAction.AddNote -> BasicMenuItem(
                icon = IconResources.drawable.ic_pen_minus_24,
                text = StringResources.string.context_menu_note
            )
            ContextMenuAction.DeleteQuote -> BasicMenuItem(
                icon = IconResources.drawable.ic_trash_24,
                text = StringResources.string.context_menu_delete
            )
            ContextMenuAction.MakePublic -> BasicMenuItem(
                icon = IconResources.drawable.ic_lock_open_24,
                text = StringResources.string.context_menu_make_public
            )
            ContextMenuAction.MakePrivate -> BasicMenuItem(
                icon = IconResources.drawable.ic_lock_24,
                text = StringResources.string.context_menu_make_hidden
            )
            ContextMenuAction.Translate -> BasicMenuItem(
                icon = IconResources.drawable.ic_translate_24,
                text = StringResources.string.context_menu_translate
            )
            ContextMenuAction.Share -> BasicMenuItem(
                icon = IconResources.drawable.ic_share_24,
                text = StringResources.string.context_menu_share
            )
            ContextMenuAction.Copy -> BasicMenuItem(
                icon = IconResources.drawable.ic_copy_24,
                text = StringResources.string.context_menu_copy
            )
            ContextMenuAction.Error -> BasicMenuItem(
                icon = IconResources.drawable.ic_exclamation_24,
                text = StringResources.string.context_menu_error
            )
        }
    }
}

/**
 * Lays out one circle per QuoteColor entry, spread across the row. A tap reports that circle's
 * color, including the color that is already current.
 */
@Composable
private fun QuoteColorSelector(
    currentColor: QuoteColor,
    modifier: Modifier = Modifier,
    onColorClick: (QuoteColor) -> Unit = {}
) {
    Row(
        modifier = modifier.padding(horizontal = 16.dp).testTag("Reader2Screen_Color_Selector"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The current color goes first, followed by the remaining ones
        val colors: List<QuoteColor> = listOf(currentColor) + QuoteColor.entries.filter { it != currentColor }
        // Each circle is 40dp. Its test tag adds the enum name to a fixed prefix, so tags stay
        // unique as long as names are unique.
        colors.forEach { color ->
            Box(
                modifier = Modifier.testTag("Reader2Screen_Color_Selector_Circle_Color" + color.name).clickableNoRipple(onClick = { onColorClick(color) }).size(40.dp).run {
                    // The current color is drawn as a ring. A 12dp border on a 40dp circle leaves
                    // a 16dp hollow centre. The other colors are drawn as filled discs.
                    if (color == currentColor) {
                        border(12.dp, color = color.composeColor, shape = CircleShape)
                    } else {
                        background(color = color.composeColor, shape = CircleShape)
                    }
                }
            )
        }
    }
}

/**
 * Shows the current color in front of two other colors. It needs at least two entries besides the
 * given color, or indexing notSelectColors throws.
 */
@Composable
private fun ChangeColorItem(
    color: QuoteColor
) {
    val notSelectColors: List<QuoteColor> = QuoteColor.entries.filter { it != color }
    val color0: QuoteColor = notSelectColors[0]
    val color1: QuoteColor = notSelectColors[1]
    val padding = 4.dp
    // Overlapping icons, shifted against each other by padding
    Box {
        // Box stacks its children in order, so the current color is drawn last and sits on top.
        // Each icon is 16dp plus 12dp padding on each side, which makes 40dp. The start paddings
        // of 8, 4 and 0dp fan the circles to the right, and the whole box is 48dp wide.
        LargeQuoteIcon(
            quoteColor = color1,
            modifier = Modifier.padding(start = padding * 2)
        )
        LargeQuoteIcon(
            quoteColor = color0,
            modifier = Modifier.padding(start = padding, end = padding)
        )
        LargeQuoteIcon(
            quoteColor = color,
            modifier = Modifier.padding(end = padding * 2)
        )
    }
}

/**
 * Shared by ChangeColorItem: a 16dp quote glyph inside a 40dp filled circle of the given color.
 */
@Composable
private fun LargeQuoteIcon(
    quoteColor: QuoteColor,
    modifier: Modifier = Modifier
) {
    Icon(
        painter = painterResource(id = IconResources.drawable.ic_quote_16),
        contentDescription = null,
        modifier = modifier.background(quoteColor.composeColor, shape = CircleShape).padding(12.dp),
        tint = ColorTokens.onPrimary
    )
}

/**
 * A 12dp glyph with 6dp padding makes a 24dp circle in the quote color, with the label underneath.
 */
@Composable
private fun CreateQuoteItem(
    color: QuoteColor
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = IconResources.drawable.ic_quote_12),
            contentDescription = null,
            modifier = Modifier.background(color = color.composeColor, shape = CircleShape).padding(6.dp),
            tint = ColorTokens.onPrimary
        )
        Text(
            text = stringResource(id = StringResources.string.context_menu_quote),
            modifier = Modifier.padding(top = 4.dp),
            color = ReaderTheme.colors.contentPrimary,
            style = ReaderTheme.typography.smallSemibold
        )
    }
}

/**
 * icon and text are resource ids passed straight to painterResource and stringResource. Both are
 * tinted with the primary content color instead of the quote color.
 */
@Composable
private fun BasicMenuItem(
    icon: Int,
    text: Int
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            tint = ReaderTheme.colors.contentPrimary
        )
        Text(
            text = stringResource(id = text),
            modifier = Modifier.padding(top = 4.dp),
            color = ReaderTheme.colors.contentPrimary,
            style = ReaderTheme.typography.smallSemibold
        )
    }
}

/**
 * The row scrolls sideways once the items overflow, with 12dp between items. ActionsRow only
 * forwards clicks. If it is used outside ContextMenu, an OpenColorSelector click goes straight to
 * onActionClick.
 */
@Composable
fun ActionsRow(
    actions: List<ContextMenuAction>,
    quoteColor: QuoteColor,
    onActionClick: (ContextMenuAction) -> Unit
) {
    // Wraps the remembered scroll state in onyxScrollState, and the row scrolls with that wrapped
    // state.
    val scrollState = onyxScrollState(rememberScrollState())
    Row(
        modifier = Modifier.background(color = ReaderTheme.colors.backgroundSecondary).onyxShape(
            RoundedCornerShape(12.dp)
        ).horizontalScroll(scrollState).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Each click callback captures its own action, so the caller gets back the exact list
        // element that was tapped.
        actions.forEach { action ->
            MenuItem(
                action = action,
                color = quoteColor,
                onClick = {
                    onActionClick(action)
                }
            )
        }
    }
}

/**
 * The outer box is clipped to 12dp rounded corners, so both the row and the overlay keep that
 * shape.
 */
@Composable
fun ContextMenu(
    actions: List<ContextMenuAction>,
    quoteColor: QuoteColor,
    modifier: Modifier = Modifier,
    onColorChange: (QuoteColor) -> Unit = {},
    onActionClick: (ContextMenuAction) -> Unit = {}
) {
    Box(
        modifier = modifier.clip(
            shape = RoundedCornerShape(12.dp)
        ).testTag("Reader2Screen_Context_Menu")
    ) {
        // remember has no key, so the flag stays the same when actions or quoteColor change. It
        // resets to closed only when ContextMenu leaves composition.
        val isColorSelectorOpen = remember { mutableStateOf(false) }
        // The value is used as a width fraction for the picker, not as transparency. It goes to 1
        // while the picker is open and to 0.3 while it is closed.
        val alpha = if (isColorSelectorOpen.value) 1f else 0.3f
        // A stiff spring moves the fraction quickly. On opening it runs from 0.3 to 1, so the
        // picker grows from 30% of the menu width to the full width.
        val animatedAlpha by animateFloatAsState(
            targetValue = alpha,
            animationSpec = spring(
                stiffness = 6000f
            )
        )
        ActionsRow(
            actions = actions,
            quoteColor = quoteColor,
            onActionClick = { action ->
                if (action == ContextMenuAction.OpenColorSelector) {
                    // Opening the picker does not notify the caller. The row stays composed
                    // underneath it.
                    isColorSelectorOpen.value = true
                } else {
                    // Every other action is passed to the caller unchanged, and the picker state
                    // is not touched.
                    onActionClick(action)
                }
            }
        )
        // The color selector covers the actions row and widens as the animation runs
        if (isColorSelectorOpen.value) {
            // matchParentSize gives the overlay the row's measured size without changing it. The
            // same background color hides the row behind it.
            Box(
                modifier = Modifier.background(
                    color = ReaderTheme.colors.backgroundSecondary
                ).matchParentSize()
            ) {
                // The flag is cleared before onColorChange runs, so the picker closes even if the
                // caller keeps the same color.
                QuoteColorSelector(
                    currentColor = quoteColor,
                    modifier = Modifier.fillMaxHeight().fillMaxWidth(animatedAlpha),
                    onColorClick = { newColor ->
                        isColorSelectorOpen.value = false
                        onColorChange(newColor)
                    }
                )
            }
        }
    }
}
