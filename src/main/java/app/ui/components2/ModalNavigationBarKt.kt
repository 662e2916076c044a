/*
 * Draws the header bar of a modal screen or bottom sheet: a surface-colored block with rounded top
 * corners, then a grabber handle or an empty spacer, then one row with a close button, a centered
 * title and subtitle, and a trailing slot. ModalNavigationBar builds the outer column and calls
 * Content only when at least one row input is set. Content subcomposes the three slots and
 * measures the two side slots first. It asks computeVerticalSpacing how wide the centered text may
 * be, then measures the text at that width. placeChildren puts the slots at fixed x positions and
 * swaps the sides by hand for right-to-left layouts.
 */
package app.ui.components2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import app.colors.DsTheme2
import com.yx360.design.compose.atoms.DsButtonClose
import kotlin.math.max

@Composable
private fun CloseButton(
    isBottomSheet: Boolean,
    type: DsButtonClose.Type,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // In a bottom sheet the close button's semantics are replaced by an empty block, so
    // accessibility services do not see it. Elsewhere the caller's modifier passes through
    // unchanged.
    val col = if (isBottomSheet) {
        modifier.clearAndSetSemantics { }
    } else {
        modifier
    }
    DsButtonClose(
        onClick = onClick,
        action = type,
        modifier = col
    )
}


@Composable
fun ModalNavigationBar(
    isBottomSheet: Boolean,
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    config: CloseButtonConfig? = null,
    content: (@Composable () -> Unit)? = null
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = DsTheme2.color.surface,
                shape = RoundedCornerShape(
                    topStart = DsTheme2.radius.large,
                    topEnd = DsTheme2.radius.large
                )
            )
            .padding(
                horizontal = DsTheme2.spacing.l,
                vertical = DsTheme2.spacing.s
            ),
        verticalArrangement = Arrangement.spacedBy(DsTheme2.spacing.s)
    ) {


        // Both branches emit one child, so the column's spacedBy gap above the content row is
        // present in either mode.
        if (isBottomSheet) {
            Grabber2(modifier = Modifier.align(Alignment.CenterHorizontally))
        } else {
            Spacer(modifier = Modifier)
        }

        // When every input is null the row is skipped, and the bar shows only the grabber or
        // spacer.
        if (title != null || subtitle != null || config != null || content != null) {
            Content(isBottomSheet, title, subtitle, config, content)
        }
    }
}

@Composable
private fun Content(
    isBottomSheet: Boolean,
    title: String? = null,
    subtitle: String? = null,
    config: CloseButtonConfig? = null,
    content: @Composable (() -> Unit)? = null
) {

    val layoutDirection = LocalLayoutDirection.current
    val isRtl = layoutDirection == LayoutDirection.Rtl
    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        SubcomposeLayout(
            modifier = Modifier
        ) { constraints ->
            val slotList = subcompose(Unit) {

                Box(
                    modifier = Modifier.wrapContentSize(),

                ) {
                    if (config != null) {
                        CloseButton(
                            isBottomSheet,
                            config.closeType,
                            config.onClose,
                            modifier = Modifier.wrapContentSize()
                        )
                    } else {
                        // A size32-high placeholder keeps the row at least that tall when no close
                        // button is configured, because the row height is that of the tallest
                        // slot.
                        Spacer(
                            modifier = Modifier.height(DsTheme2.sizes.size32)
                        )
                    }
                }
                if (title.isNullOrEmpty() && subtitle.isNullOrEmpty()) {
                    Spacer(modifier = Modifier)
                } else {
                    TitleSubtitle(title, subtitle, modifier = Modifier.wrapContentSize())
                }

                Box(
                    modifier = Modifier.wrapContentSize(),
                    content = {
                        if (content != null) {
                            content()
                        } else {
                            Spacer(
                                modifier = Modifier.height(DsTheme2.sizes.size32)
                            )
                        }

                    }
                )
            }
            // The measure scope is a Density, so the theme's small spacing converts to pixels
            // here. computeVerticalSpacing subtracts it from the title width.
            val gapPx = with(this) { DsTheme2.spacing.s.toPx().toInt() }
            // The side slots are measured first with the incoming constraints, because their
            // widths decide how much room the title gets.
            val closeButton = slotList[0].measure(constraints)
            val trailingComposables = slotList[2].measure(constraints)

            val verticalSpacing = computeVerticalSpacing(
                isRtl = isRtl,
                widthStart = closeButton.width,
                widthEnd = trailingComposables.width,
                constraints = constraints,
                gapPx = gapPx
            )

            // Only maxWidth is narrowed, so a long title ellipsizes inside the centered area
            // instead of running under the side slots.
            val titleAndSubtitle = slotList[1].measure(
                constraints.copy(
                    maxWidth = verticalSpacing
                )
            )


            val placeables =
                arrayListOf(closeButton, titleAndSubtitle, trailingComposables)
            // The row is as tall as its tallest slot, and placeChildren centers each slot
            // vertically within that height.
            var height = placeables.maxOf { it.height }


            // The row always takes the full available width. placeChildren relies on this to pin a
            // slot to the right edge and to center the title.
            layout(
                width = constraints.maxWidth,
                height = height
            ) {
                placeChildren(placeables, isRtl, height, constraints)
            }

        }
    }
}

// Width left for the centered title block so that it stays centered without overlapping the side slots.
private fun computeVerticalSpacing(
    isRtl: Boolean,
    widthStart: Int,
    widthEnd: Int,
    constraints: Constraints,
    gapPx: Int,
): Int {
    val totalWidth = constraints.maxWidth

    val marginStartWidth = if (isRtl) {
        widthStart
    } else {
        widthEnd
    }
    // marginStart is the x where the right-hand side slot begins. In left-to-right that slot is
    // the trailing slot; in right-to-left it is the close button.
    val marginStart = totalWidth - marginStartWidth
    var reminder = totalWidth - (widthStart + widthEnd)
    val marginCalculator = totalWidth
    // reminder starts as all the width not used by the side slots, and padding is the left edge
    // that width would have if centered.
    var padding = (marginCalculator - reminder) / 2
    var marginEnd = max(padding + reminder - marginStart, 0)


    // Each pass shrinks the centered width by how far its right edge overlaps the right-hand slot,
    // then recenters it, until the overlap is zero. Example: width 300, close 40 and trailing 100
    // give reminder 160, which overlaps by 30. The passes give 130, 115, 108, 104, 102 and 101,
    // where the overlap reaches 0, so the result is 101 minus gapPx.
    while (reminder > 0 && marginEnd > 0) {
        reminder -= marginEnd
        padding = (marginCalculator - reminder) / 2
        marginEnd = max(padding + reminder - marginStart, 0)
    }

    val marginEndOperator = if (isRtl) {
        widthEnd
    } else {
        widthStart
    }
    // The same shrinking repeats against the left-hand slot, whose right edge equals its width. In
    // the example above, 40 minus padding 99 is negative, so nothing more is removed.
    var startCloseMargin = max(marginEndOperator - padding, 0)
    while (reminder > 0 && startCloseMargin > 0) {
        reminder -= startCloseMargin

        padding = (marginCalculator - reminder) / 2
        startCloseMargin = max(marginEndOperator - padding, 0)
    }

    // The result is clamped at zero so the title's maxWidth is never negative when the side slots
    // fill the row.
    return max(reminder - gapPx, 0)
}

/**
 * place does not mirror for layout direction, so the right-to-left case swaps the side slots
 * explicitly: the trailing slot goes to x 0 and the close button to the right edge.
 */
private fun Placeable.PlacementScope.placeChildren(
    placeables: ArrayList<Placeable>,
    isRtl: Boolean,
    height: Int,
    constraints: Constraints
) {
    val closeButton = placeables[0]
    val titleAndSubtitle = placeables[1]
    val trailingComposables = placeables[2]

    if (isRtl) {
        trailingComposables.place(0, (height - trailingComposables.height) / 2)
    } else {
        closeButton.place(0, (height - closeButton.height) / 2)
    }
    // The title is centered against the whole row width, not the gap between the side slots. This
    // is why computeVerticalSpacing limits its width evenly from both sides.
    titleAndSubtitle.place(
        (constraints.maxWidth - titleAndSubtitle.width) / 2,
        (height - titleAndSubtitle.height) / 2
    )
    if (isRtl) {
        closeButton.place(
            constraints.maxWidth - closeButton.width,
            (height - closeButton.height) / 2
        )
    } else {
        trailingComposables.place(
            constraints.maxWidth - trailingComposables.width,
            (height - trailingComposables.height) / 2
        )
    }
}


/**
 * Draws a size36 by size4 rounded pill in the theme's grabber color, which ModalNavigationBar
 * centers above the row.
 */
@Composable
private fun Grabber2(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(
                width = DsTheme2.sizes.size36,
                height = DsTheme2.sizes.size4
            )
            .background(
                color = DsTheme2.color.grabber,
                shape = RoundedCornerShape(DsTheme2.sizes.size2)
            )
    )
}

@Composable
private fun TitleSubtitle(
    title: String?,
    subtitle: String?,
    modifier: Modifier = Modifier
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier=modifier
    ) {
        if (!title.isNullOrEmpty()) {
            // A lone title may take two lines. With a subtitle below it, the title is held to one
            // line.
            val maxLinesTitle = if (subtitle.isNullOrEmpty()) {
                2
            } else {
                1
            }

            Text(
                modifier = Modifier.semantics { heading() },
                text = title,
                color = DsTheme2.color.textPrimary,
                style = DsTheme2.typography.title,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLinesTitle
            )
        }
        if (!subtitle.isNullOrEmpty()) {
            // The subtitle sets no textAlign; it is centered by the column's horizontal alignment.
            Text(
                text = subtitle,
                color = DsTheme2.color.textSecondary,
                style = DsTheme2.typography.caption,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }

}
