/*
 * Lays out the invite-link screen body for portrait orientation as one vertically scrolling
 * column. It holds a full-width card, a centred heading, the description items and a vertical
 * stack of copy/share buttons, separated by themed spacers. The two callbacks are handed unchanged
 * to InviteLinkActionButtonsColumn.
 */
package veldaTec

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.DsHeading
import app.colors.DsTheme2

/**
 * Applied only as the card's height below. The card's width comes from fillMaxWidth, so it
 * stretches with the screen while staying 172 dp tall.
 */
private val portraitCardWidth = 172.dp

@Composable
fun VeldaTecPortraitContent(
    onCopyLinkButtonClick: () -> Unit,
    onShareLinkButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // verticalScroll lets the column scroll when its content is taller than the available height,
    // for example on short displays.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        InviteLinkCard(
            modifier = Modifier
                .fillMaxWidth()
                .height(portraitCardWidth),
        )
        Spacer(modifier = Modifier.height(DsTheme2.spacing.small))
        DsHeading(
            title = stringResource(R.string.invite_link_info_title),
            modifier = Modifier.fillMaxWidth(),
            align = DsHeading.Align.Center,
        )
        Spacer(modifier = Modifier.height(DsTheme2.spacing.large))
        InviteLinkDescriptionItems(
            modifier = Modifier.padding(horizontal = DsTheme2.spacing.small),
        )
        Spacer(modifier = Modifier.height(DsTheme2.spacing.medium))
        InviteLinkActionButtonsColumn(
            onCopyLinkButtonClick = onCopyLinkButtonClick,
            onShareLinkButtonClick = onShareLinkButtonClick,
            modifier = Modifier.padding(horizontal = DsTheme2.spacing.x2l),
        )
        // Keeps a gap below the buttons so they do not end flush with the bottom edge when
        // scrolled to the end.
        Spacer(modifier = Modifier.height(DsTheme2.spacing.medium))
    }
}
