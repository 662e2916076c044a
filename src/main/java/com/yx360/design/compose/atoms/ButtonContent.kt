/*
 * Lays out a button's inner row and draws its loading stripes. The state picks one colour shared
 * by the title and both icons. The size picks only the corner radius of the border drawn while
 * pressed.
 */
package com.yx360.design.compose.atoms

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.colors.DsSize
import app.colors.DsSpacing
import app.colors.DsTheme2
import icons.ButtonIcon

/**
 * The inside of a text button: the optional leading icon, the title (left out when [iconOnly]) and
 * the optional trailing icon, coloured by [state]; a pressed button also shows a border.
 */
@Composable
fun ButtonContent(
    title: AnnotatedString,
    state: DsButton.State,
    size: DsButton.Size,
    leadingIcon: ButtonIcon?,
    trailingIcon: ButtonIcon?,
    contentDescription: String?,
    textColorDefault: Color,
    textColorPressed: Color,
    textColorDisabled: Color,
    borderColorPressed: Color,
    iconOnly: Boolean,
) {
    val color = when (state) {
        DsButton.State.Default -> textColorDefault
        DsButton.State.Pressed -> textColorPressed
        // Disabled takes the given colour at 40% alpha, replacing any alpha it already had.
        DsButton.State.Disabled -> textColorDisabled.copy(alpha = 0.4f)
    }
    // The radius only shapes the pressed border; the row itself is neither clipped nor filled
    // here.
    val radius = when (size) {
        DsButton.Size.Lg -> DsSpacing.large
        DsButton.Size.Md -> DsSpacing.medium
        DsButton.Size.Sm -> DsSpacing.small
    }
    // The border is applied before the padding, so it traces the row's outer edge and the content
    // sits inside it.
    val border = if (state == DsButton.State.Pressed) {
        Modifier.border(1.dp, borderColorPressed, RoundedCornerShape(radius))
    } else {
        Modifier
    }
    Row(
        modifier = border.padding(horizontal = DsSpacing.space12, vertical = DsSpacing.space8),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leadingIcon?.let {
            // The icon's own description wins. The button's contentDescription is used only for
            // icon-only buttons; otherwise the null leaves the leading icon unannounced.
            Icon(it.painter, it.contentDescription ?: contentDescription.takeIf { iconOnly }, Modifier.size(DsSize.size20), color)
        }
        if (!iconOnly) {
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = DsSpacing.space4),
                color = color,
                style = DsTheme2.typography.buttonLabel,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        trailingIcon?.let {
            Icon(it.painter, it.contentDescription, Modifier.size(DsSize.size20), color)
        }
    }
}

/**
 * The diagonal stripes laid over a button while it loads.
 */
@Composable
fun ButtonLoadingStripes(color: Color, modifier: Modifier = Modifier) {
    Canvas(modifier) {
        val step = 12.dp.toPx()
        val stroke = 4.dp.toPx()
        // Starting one height left of the canvas makes the first 45° stripe end at the top-left
        // corner. For example, height 40px, width 100px and a 30px step draw stripes at x = -40,
        // -10, 20, 50 and 80.
        var x = -size.height
        while (x < size.width) {
            drawLine(color, Offset(x, size.height), Offset(x + size.height, 0f), stroke)
            x += step
        }
    }
}
