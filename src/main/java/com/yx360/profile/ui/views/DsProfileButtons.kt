/*
 * Renders profile buttons as grouped rows inside a lazy list. addButtonGroups emits one lazy item
 * per button, and each item goes through DsProfileButtonItem to DsProfileButton. DsProfileButton
 * works out the row's shape and padding from its position in its group and the group's position
 * among all groups, then picks a chevron, toggle or radio control from the button type.
 * ButtonListItemWrapper then chooses a compact or a full list item. Taps come back through the
 * dispatch helpers as onButtonClicked(button id, event).
 */
package com.yx360.profile.ui.views

import accounts.ButtonDescription
import accounts.ButtonModel
import accounts.ButtonType
import accounts.IconResource
import accounts.IconResource.Companion.asPainterResource
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.yx360.design.compose.atoms.ControlConfig
import com.yx360.design.compose.atoms.ControlConfig.ChevronConfig
import com.yx360.design.compose.atoms.ControlConfig.RadioConfig
import com.yx360.design.compose.atoms.ControlConfig.ToggleConfig
import com.yx360.design.compose.atoms.DsListItem
import com.yx360.design.compose.atoms.DsListItemCompact
import com.yx360.design.compose.atoms.StartSlot
import com.yx360.design.compose.atoms.StartSlotSpec
import com.yx360.design.compose.atoms.TextBase
import com.yx360.design.compose.atoms.DsBadge
import events.ButtonEvent
import app.colors.DsTheme2 as DsTheme

@Composable
private fun DsProfileButton(modifier: Modifier, button: ButtonModel, onButtonClicked: (String, ButtonEvent) -> Unit, index: Int, groupIndex: Int, buttonCount: Int, groupCount: Int) {
    // True only for buttons in the last group, so with groupCount 3 only groupIndex 2 gets true;
    // remember recomputes it when either key changes.
    val shouldApplyDivider = remember(groupIndex, groupCount) { groupIndex == groupCount - 1 }
    // Passing shouldApplyDivider as isEnabled leaves the bottom corners of the last group's last
    // row square, while the last row of every other group gets rounded bottom corners.
    val shape = buttonShape(index = index, isLast = index == buttonCount - 1, isEnabled = shouldApplyDivider)
    val backgroundColor = DsTheme.color.surface
    // The background is applied before the padding, so the padding lies inside the coloured shape.
    // In a three-row group that is not the last group, row 0 gets medium top padding, row 2 gets
    // medium bottom padding and row 1 gets none.
    val shadow = modifier.background(backgroundColor, shape).padding(
        top = if (index == 0) DsTheme.spacing.medium else 0.dp,
        bottom = if (index == buttonCount - 1) (if (!shouldApplyDivider) DsTheme.spacing.medium else 0.dp) else 0.dp
    )

    when (val type = button.type) {
        ButtonType.Default, is ButtonType.SelectedText -> {
            val title = TextBase.StyledText(button.title, 1)
            // Null when the button has no description, so no subtitle is drawn.
            val subtitle = button.description?.let { it.toSlotModel() }
            val chevron = ChevronConfig()
            // Only SelectedText rows get this slot, which shows type.text in the secondary colour;
            // the wrapper places it as trailing content.
            val prefix: (@Composable () -> Unit)? = if (type is ButtonType.SelectedText) {
                @Composable {
                    Text(
                        text = type.text,
                        style = DsTheme.typography.body,
                        color = DsTheme.color.textSecondary
                    )
                }
            } else null

            // A tap on the row body sends a plain Click with the button id.
            ButtonListItemWrapper(button = button, title = title, control = chevron, modifier = shadow, subtitle = subtitle, prefixSlot = prefix, onBodyClick = { dispatchBodyClick(onButtonClicked, button) })
        }
        is ButtonType.Toggle -> {
            val title = TextBase.StyledText(button.title, 1)
            val subtitle = button.description?.let { it.toSlotModel() }
            // The switch reports the value it is changing to, and that value is sent as
            // Toggle(isChecked).
            val toggleConfig = ToggleConfig(
                selected = type.isSelected,
                enabled = type.isEnabled,
                onSelectedChange = { isChecked -> dispatchToggle(onButtonClicked, button, isChecked) }
            )

            // A tap on the body sends the inverse of the current isSelected, so a selected row
            // sends Toggle(false), the same event a tap on the switch itself would send.
            ButtonListItemWrapper(button = button, title = title, control = toggleConfig, modifier = shadow, subtitle = subtitle, onBodyClick = { dispatchInvertedToggle(onButtonClicked, button) })
        }
        is ButtonType.RadioWithBadge -> {
            val title = TextBase.StyledText(button.title, 1)
            val subtitle = button.description?.let { it.toSlotModel() }
            val radioControlConfig = RadioConfig(selected = type.isSelected, enabled = type.isEnabled, onClick = { dispatchRowClick(onButtonClicked, button) })

            // The badge is drawn only when counter is non-null; otherwise the slot lambda is still
            // passed but draws nothing.
            ButtonListItemWrapper(button = button, title = title, control = radioControlConfig, modifier = shadow, subtitle = subtitle, onBodyClick = { dispatchTrailingClick(onButtonClicked, button) }, prefixSlot = {
                type.counter?.let {
                    DsBadge(
                        count = it,
                        variant = type.variant
                    )
                }
            })
        }
    }
}

/**
 * The radio click, the trailing click and the body click all send the same Click event.
 */
private fun dispatchRowClick(onButtonClicked: (String, ButtonEvent) -> Unit, button: ButtonModel) {
    onButtonClicked(button.id, ButtonEvent.Click)
}

private fun dispatchTrailingClick(onButtonClicked: (String, ButtonEvent) -> Unit, button: ButtonModel) {
    onButtonClicked(button.id, ButtonEvent.Click)
}

private fun dispatchBodyClick(onButtonClicked: (String, ButtonEvent) -> Unit, button: ButtonModel) {
    onButtonClicked(button.id, ButtonEvent.Click)
}

private fun dispatchToggle(onButtonClicked: (String, ButtonEvent) -> Unit, button: ButtonModel, value: Boolean) {
    onButtonClicked(button.id, ButtonEvent.Toggle(value))
}

private fun dispatchInvertedToggle(onButtonClicked: (String, ButtonEvent) -> Unit, button: ButtonModel) {
    // Precondition: button.type must be a Toggle, or the cast throws; only the Toggle branch calls
    // this helper.
    val toggle = button.type as ButtonType.Toggle
    onButtonClicked(button.id, ButtonEvent.Toggle(!toggle.isSelected))
}

fun LazyListScope.addButtonGroups(buttonsState: List<List<ButtonModel>>, onButtonClicked: (String, ButtonEvent) -> Unit) {
    // An empty list adds one spacer item and no rows.
    if (buttonsState.isEmpty()) {
        spacer()
        return
    }

    // The keys are button ids across all groups in one lazy list, so an id that appears twice,
    // even in different groups, makes Compose throw for a duplicate key.
    buttonsState.forEachIndexed { groupIndex, group ->
        items(
            count = group.size,
            key = { index -> getButtonItemKey(group, index) },
            contentType = { index -> getButtonItemContentType(group, index) }
        ) { index ->
            DsProfileButtonItem(
                modifier = Modifier.padding(top = if (index == 0) DsTheme.spacing.small else 0.dp).testTag(group[index].id),
                button = group[index],
                onButtonClicked = onButtonClicked,
                index = index,
                groupIndex = groupIndex,
                buttonCount = group.size,
                groupCount = buttonsState.size
            )
        }
    }
}

private fun getButtonItemKey(group: List<ButtonModel>, index: Int): Any {
    return group[index].id
}

/**
 * This is the runtime class name of the ButtonModel itself, not of its ButtonType, so rows of
 * different types share a content type unless ButtonModel has subclasses.
 */
private fun getButtonItemContentType(group: List<ButtonModel>, index: Int): Any? {
    return group[index]::class.simpleName
}

@Composable
fun DsProfileButtonItem(modifier: Modifier, button: ButtonModel, onButtonClicked: (String, ButtonEvent) -> Unit, index: Int, groupIndex: Int, buttonCount: Int, groupCount: Int) {
    // Forwards every argument unchanged.
    DsProfileButton(
        modifier = modifier,
        button = button,
        onButtonClicked = onButtonClicked,
        index = index,
        groupIndex = groupIndex,
        buttonCount = buttonCount,
        groupCount = groupCount
    )
}

@Composable
private fun ButtonListItemWrapper(
    button: ButtonModel,
    title: TextBase.StyledText,
    control: ControlConfig,
    modifier: Modifier = Modifier,
    showDivider: Boolean = true,
    subtitle: TextBase.ColoredText? = null,
    metadata: TextBase.Tagged? = null,
    prefixSlot: (@Composable () -> Unit)? = null,
    suffixSlot: (@Composable () -> Unit)? = null,
    verticalAlignment: DsListItem.Divider? = null,
    paddingValues: Dp? = null,
    onBodyClick: (() -> Unit)? = null
) {
    // Compact rows never receive subtitle, metadata or suffixSlot, so any description is dropped
    // for them.
    if (button.compact) {
        val compactStartSlot = button.createStartSlotCompact()

        // No caller here passes showDivider or verticalAlignment, so the divider is always
        // DsListItem.Divider.Default.
        DsListItemCompact(
            title = title,
            startSlot = compactStartSlot,
            endSlot = control,
            modifier = modifier,
            divider = if (showDivider) verticalAlignment ?: DsListItem.Divider.Default else null,
            trailingContent = prefixSlot,
            startIndent = paddingValues,
            onClick = onBodyClick
        )
    } else {
        val defaultStartSlot = button.createStartSlot()

        DsListItem(
            title = title,
            startSlot = defaultStartSlot,
            endSlot = control,
            modifier = modifier,
            divider = if (showDivider) verticalAlignment ?: DsListItem.Divider.Default else null,
            description = subtitle,
            superscript = metadata,
            trailingContent = prefixSlot,
            bottomContent = suffixSlot,
            startIndent = paddingValues,
            onClick = onBodyClick
        )
    }
}

@Composable
private fun ButtonModel.createStartSlot(): StartSlot.Icon {
    return StartSlot.Icon(
        painter = this.icon.asPainterResource(),
        tint = this.icon.tint
    )
}

@Composable
private fun ButtonModel.createStartSlotCompact(): StartSlotSpec.IconSpec {
    return StartSlotSpec.IconSpec(
        painter = this.icon.asPainterResource(),
        tint = this.icon.tint
    )
}

/**
 * The shapes calculation for the button.
 */
private fun buttonShape(index: Int, isLast: Boolean, isEnabled: Boolean): Shape {
    // A one-row group outside the last group has all four corners rounded; the same row in the
    // last group has only its top corners rounded. Middle rows are plain rectangles.
    return if (index == 0 || isLast) {
        RoundedCornerShape(
            topStart = if (index == 0) DsTheme.borders.radius else 0.dp,
            topEnd = if (index == 0) DsTheme.borders.radius else 0.dp,
            bottomStart = if (isLast && !isEnabled) DsTheme.borders.radius else 0.dp,
            bottomEnd = if (isLast && !isEnabled) DsTheme.borders.radius else 0.dp,
        )
    } else {
        RectangleShape
    }
}

private fun ButtonDescription.toSlotModel(): TextBase.ColoredText {
    // Keeps both the text and its line limit from the description.
    return TextBase.ColoredText(value, lineLimit)
}

/** The lone spacer of an empty button list. */
private fun LazyListScope.spacer() {
    // Holds the list open at the small spacing height when there are no buttons.
    item { Spacer(Modifier.fillMaxWidth().height(DsTheme.spacing.small)) }
}
