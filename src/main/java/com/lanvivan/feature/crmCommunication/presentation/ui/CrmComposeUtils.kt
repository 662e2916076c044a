/*
 * Shared composables for CRM communication screens: a link-aware caption and a styled action
 * button. BottomDescription shows the caption, or only a gap when the text is null. ActionButton
 * converts the model's style into rounded-button colors through getRoundedButtonColors. Only the
 * PLUS style uses the richer button with a subtitle and logo. A null model renders nothing.
 */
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
import app.rounded.buttons.RoundedButton
import app.rounded.buttons.getMaxWidth
import app.rounded.buttons.onPrimaryContrastButtonColors
import app.rounded.buttons.plusButtonColors
import app.rounded.buttons.primaryButtonColors
import app.rounded.buttons.secondaryButtonColors
import com.lanvivan.core.icons.R as IconsR
import com.lanvivan.core.ui.compose.utils.VerticalSpacer
import com.lanvivan.core.ui.compose.utils.text.LinkText
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionButton
import app.theme.Theme

/**
 * topPadding is the gap drawn after the text when text is present. bottomPadding is drawn in its
 * place when text is null. With the defaults, a present text is followed by 12 dp and a null text
 * leaves 24 dp.
 */
@Composable
internal fun BottomDescription(
    text: String?,
    onTextClick: ((String) -> Unit)? = null,
    topPadding: Dp = 12.dp,
    bottomPadding: Dp = 24.dp,
) {
    if (text != null) {
        // A tapped link passes its item string to onTextClick. When onTextClick is null, taps are
        // ignored but the links are still underlined.
        LinkText(
            text = text,
            style = Theme.typography.caption.copy(
                color = Theme.colors.tertiaryText,
                textAlign = TextAlign.Center,
            ),
            overflow = TextOverflow.Ellipsis,
            linkStyle = SpanStyle(textDecoration = TextDecoration.Underline),
            onLinkClick = {
                onTextClick?.invoke(it.item)
            },
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        VerticalSpacer(topPadding)
    } else {
        VerticalSpacer(bottomPadding)
    }
}

/**
 * A null onClick still renders a tappable button that does nothing. isLoading is forwarded in both
 * branches.
 */
@Composable
internal fun ActionButton(
    model: CrmActionButton?,
    onClick: (() -> Unit)?,
) {
    // A null model emits no button and no trailing 8 dp spacer.
    model?.let {
        val colors = getRoundedButtonColors(model.style)

        val verticalSpacing = 8.dp
        val modifier = Modifier
            .padding(horizontal = 16.dp)
            .width(getMaxWidth())

        // Only PLUS shows the subtitle and the logo. Other styles drop the subtitle.
        if (model.style == CrmActionButton.Style.PLUS) {
            RoundedButton(
                text = model.title.asString(),
                secondaryText = model.subtitle?.asString(),
                leftIconRes = if (model.showLogo) IconsR.drawable.ic_lanvivan_fill_20 else null,
                isLoading = model.isLoading,
                modifier = modifier,
                colors = colors,
                onClick = { onClick?.invoke() },
            )
        } else {
            // Every non-PLUS style shows only the title. The model's subtitle and showLogo are
            // ignored here.
            RoundedButton(
                text = model.title.asString(),
                modifier = modifier,
                colors = colors,
                isLoading = model.isLoading,
                onClick = { onClick?.invoke() },
            )
        }
        VerticalSpacer(verticalSpacing)
    }
}

/**
 * The when expression must cover every Style value, so adding a new style will not compile until
 * it is mapped here.
 */
@Composable
private fun getRoundedButtonColors(style: CrmActionButton.Style) =
    when (style) {
        CrmActionButton.Style.PRIMARY -> primaryButtonColors()
        // INFO is the style the product bottom sheet forces, so that sheet always uses these
        // contrast colors.
        CrmActionButton.Style.INFO -> onPrimaryContrastButtonColors()
        CrmActionButton.Style.SECONDARY -> secondaryButtonColors()
        CrmActionButton.Style.PLUS -> plusButtonColors()
    }
