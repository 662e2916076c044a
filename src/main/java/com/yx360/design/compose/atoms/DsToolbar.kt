/*
 * Renders a toolbar that fills the width, with a background colour and horizontal padding. Actions
 * are laid out in left, centre and right groups, and each one is drawn as a large transparent
 * button. The two side groups have equal weight and the centre group has none. This keeps the
 * centre group in the middle of the toolbar even when the side groups differ in size.
 */
package com.yx360.design.compose.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.colors.DsTheme2

object DsToolbar {
    sealed interface Action {
        enum class Variant {
            Contrast,
            Danger,
            Neuro
        }
    }
}

@Composable
fun DsToolbar(
    content: ActionLayout,
    modifier: Modifier = Modifier,
    background: Color = DsTheme2.colors.background
) {
    // Width, background and padding are applied once here and then passed to the chosen layout.
    val modifierRoot = modifier
        .fillMaxWidth()
        .background(background)
        .padding(
            horizontal = DsTheme2.spacing.s
        )

    when (content) {
        is ActionLayout.PositionedActions ->
            PositionedContent(content, modifierRoot)
    }
}

@Composable
private fun PositionedContent(
    content: ActionLayout.PositionedActions,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Rows without weight are measured first, so the centre row takes its natural width and
        // the two weighted rows split the rest equally. With 400 available and a 100-wide centre,
        // each side gets 150, and the centre sits at 150 to 250.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
        ) {
            // Keys are list positions, so any state stays with the slot, not with the action, when
            // actions are reordered.
            content.leftActions.forEachIndexed { index, action ->
                key(index) {
                    when (action) {
                        is ToolbarButtonAction -> TextAction(action)
                    }
                }
            }
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Center,
        ) {
            content.centerActions.forEachIndexed { index, action ->
                key(index) {
                    when (action) {
                        is ToolbarButtonAction -> TextAction(action)
                    }
                }
            }
        }
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End,
        ) {
            content.rightActions.forEachIndexed { index, action ->
                key(index) {
                    when (action) {
                        is ToolbarButtonAction -> TextAction(action)
                    }
                }
            }
        }
    }
}

@Composable
private fun RowScope.TextAction(
    action: ToolbarButtonAction,
    withSpacers: Boolean = false
) {
    fun totalExpandingRowScope() = Modifier.weight(1f)

    if (withSpacers) {
        Spacer(totalExpandingRowScope())
    }
    // Horizontal padding of xs on each button separates adjacent actions.
    Box(
        modifier = Modifier.padding(
            horizontal = DsTheme2.spacing.xs
        )
    ) {
        // Every toolbar button uses the Lg size. Label, click handler, variant and enabled state
        // all come from the action.
        DsButtonTransparent(
            title = action.label,
            onClick = action.onClick,
            variant = action.variant,
            modifier = Modifier,
            enabled = action.enabled,
            size = DsButton.Size.Lg
        )
    }
    if (withSpacers) {
        Spacer(totalExpandingRowScope())
    }
}
