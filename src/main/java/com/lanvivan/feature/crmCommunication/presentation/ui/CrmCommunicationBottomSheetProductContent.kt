/*
 * Renders the body of a product-style bottom sheet: a drag handle or tablet spacing, an image
 * loaded from a URL, a centered title and subtitle, an optional action button, and an optional
 * close button. The outer Box pads for the bottom navigation-bar inset and holds both the content
 * column and the close button, so the button can overlay the column. TextSegment skips blank texts
 * together with their spacing. ActionButton draws the button with its style forced to INFO. The
 * callbacks default to no-ops, so callers pass only the ones they need.
 */
package com.lanvivan.feature.crmCommunication.presentation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import coil3.compose.AsyncImage
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.compose.utils.VerticalSpacer
import com.lanvivan.core.ui.compose.utils.isTablet
import com.lanvivan.core.ui.compose.utils.previewPlaceholder
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionButton
import app.theme.Theme

/**
 * imageUrl is the only required argument. The defaults produce a sheet with just the handle, the
 * image and spacing, because blank texts, a null button and a false showCloseButton all render
 * nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CrmCommunicationBottomSheetProductContent(
    imageUrl: String,
    title: String = "",
    subtitle: String = "",
    showCloseButton: Boolean = false,
    actionButton: CrmActionButton? = null,
    onButtonClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
) {
    // The bottom navigation-bar inset is applied once here, so it covers both children and the
    // content clears the system bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom)),
    ) {
        // Modifier.width respects incoming constraints, so on a window narrower than 414 dp the
        // column shrinks to the available width instead of overflowing.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .width(414.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Tablets get plain spacing instead of the sheet handle
            if (isTablet()) {
                VerticalSpacer(12.dp)
            } else {
                BottomSheetDefaults.DragHandle()
            }
            VerticalSpacer(16.dp)

            // weight(1f, fill = false) lets the image give up height when the sheet is
            // height-limited, so the texts and button keep their space. heightIn caps it at 240
            // dp. A null contentDescription marks it as decorative.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 240.dp)
                    .weight(1f, fill = false),
                placeholder = previewPlaceholder(painterResource(R.drawable.bubbleman_happy)),
            )

            // With no title and no subtitle, this 8 dp gap is the only space between the image and
            // the button.
            VerticalSpacer(8.dp)
            TextSegment(
                title = title,
                subtitle = subtitle,
            )

            // The style is always replaced with INFO, so this sheet never takes the PLUS branch of
            // ActionButton. A null actionButton renders no button and no spacer.
            ActionButton(
                model = actionButton?.copy(style = CrmActionButton.Style.INFO),
                onClick = onButtonClick,
            )
            // This 24 dp bottom gap is always drawn, whether or not a button is present.
            VerticalSpacer(24.dp)
        }

        // The close button is a child of the full-width Box, not the 414 dp column, so TopEnd puts
        // it at the Box's right edge. Because it is declared after the column, it is drawn on top
        // of it.
        if (showCloseButton) {
            CrmCloseButton(
                modifier = Modifier.align(Alignment.TopEnd),
                onClickAction = onCloseClick,
            )
        }
    }
}

/**
 * Each non-blank text brings its own trailing gap: 8 dp after the title and 16 dp after the
 * subtitle. A whitespace-only string counts as blank, so it adds neither text nor gap. For
 * example, a title with no subtitle yields the title followed by 8 dp.
 */
@Composable
private fun TextSegment(title: String, subtitle: String) {
    if (title.isNotBlank()) {
        // A long title is cut to three lines and ends with an ellipsis.
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = Theme.typography.heading,
            color = Theme.colors.primaryText,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )
        VerticalSpacer(8.dp)
    }

    if (subtitle.isNotBlank()) {
        Text(
            text = subtitle,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = Theme.typography.body,
            color = Theme.colors.secondaryText,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )
        VerticalSpacer(16.dp)
    }
}
