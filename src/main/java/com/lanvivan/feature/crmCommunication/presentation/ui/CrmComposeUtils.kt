package com.lanvivan.feature.crmCommunication.presentation.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.rounded.buttons.PlusButton
import app.rounded.buttons.RoundedButton
import button.RoundedButtonWidth
import button.infoRoundedButtonColors
import button.plusRoundedButtonColors
import button.primaryRoundedButtonColors
import button.secondaryRoundedButtonColors
import com.lanvivan.core.ui.compose.utils.VerticalSpacer
import com.lanvivan.core.ui.compose.utils.text.ClickableText
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionButton
import app.theme.Theme

@Composable
internal fun BottomDescription(
    text: String?,
    onTextClick: ((String) -> Unit)? = null,
    topPadding: Dp = 12.dp,
    bottomPadding: Dp = 24.dp,
) {
    // Null text replaces the caption with a spacer of bottomPadding. Otherwise topPadding is
    // placed after the caption. With the defaults, that is 12dp below the caption or 24dp on its
    // own.
    if (text != null) {
        ClickableText(
            text = text,
            style = Theme.typography.caption.copy(
                color = Theme.colors.tertiaryText,
                textAlign = TextAlign.Center,
            ),
            overflow = TextOverflow.Ellipsis,
            linkStyle = SpanStyle(textDecoration = TextDecoration.Underline),
            onClick = {
                onTextClick?.invoke(it.item)
            },
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        VerticalSpacer(topPadding)
    } else {
        VerticalSpacer(bottomPadding)
    }
}

@Composable
internal fun Button(
    model: CrmActionButton?,
    onClick: (() -> Unit)?,
) {
    // A null model renders nothing, including the trailing 8dp spacer.
    model?.let {
        val colors = getRoundedButtonColors(model.style)

        val verticalSpacing = 8.dp
        val modifier = Modifier
            .padding(horizontal = 16.dp)
            .width(RoundedButtonWidth)

        // Only PLUS uses the dedicated component that shows the subtitle. Other styles drop the
        // subtitle.
        if (model.style == CrmActionButton.Style.PLUS) {
            PlusButton(
                text = model.title.resolveComposable(),
                subtitle = model.subtitle?.resolveComposable(),
                isLoading = model.showLogo,
                enabled = model.isLoading,
                modifier = modifier,
                onClick = { onClick?.invoke() },
            )
        } else {
            RoundedButton(
                text = model.title.resolveComposable(),
                modifier = modifier,
                colors = colors,
                enabled = model.isLoading,
                onClick = { onClick?.invoke() },
            )
        }
        VerticalSpacer(verticalSpacing)
    }
}

/**
 * The when is exhaustive, so adding a Style value fails to compile until it gets a colour mapping
 * here.
 */
@Composable
private fun getRoundedButtonColors(style: CrmActionButton.Style) =
    when (style) {
        CrmActionButton.Style.PRIMARY -> primaryRoundedButtonColors()
        CrmActionButton.Style.INFO -> infoRoundedButtonColors()
        CrmActionButton.Style.SECONDARY -> secondaryRoundedButtonColors()
        CrmActionButton.Style.PLUS -> plusRoundedButtonColors()
    }
