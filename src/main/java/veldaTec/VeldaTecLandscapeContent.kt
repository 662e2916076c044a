/*
 * Lays out the invite-link screen body for landscape orientation. A square invite card sits on the
 * left, and a column with the title, description items and copy/share buttons sits to its right.
 * The row is centred in the available space, and both button callbacks go straight to
 * InviteLinkActionButtonsRow.
 */
package veldaTec

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.yandex.messaging.R
import app.colors.DsTheme2

/**
 * Passed to size(), so it fixes both width and height and the card is drawn as a 130 by 130 dp
 * square.
 */
private val landscapeCardWidth = 130.dp

@Composable
fun VeldaTecLandscapeContent(
    onCopyLinkButtonClick: () -> Unit,
    onShareLinkButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Fills the given space and centres the row in it. The extra end padding shifts the centred
    // content slightly left of true centre.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(end = DsTheme2.spacing.large),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The padding comes before size(), so it sits outside the 130 dp square. The card's
            // slot is 130 dp plus two large spacings wide.
            InviteLinkCard(
                modifier = Modifier
                    .padding(
                        start = DsTheme2.spacing.large,
                        top = DsTheme2.spacing.medium,
                        end = DsTheme2.spacing.large,
                    )
                    .size(landscapeCardWidth),
            )
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.invite_link_info_title),
                    modifier = Modifier.padding(horizontal = DsTheme2.spacing.medium),
                    style = DsTheme2.typography.headingSm,
                )
                Spacer(modifier = Modifier.height(DsTheme2.spacing.small))
                InviteLinkDescriptionItems()
                Spacer(modifier = Modifier.height(DsTheme2.spacing.xs))
                // The start padding matches the title's medium padding so the buttons line up with
                // the heading, and the wider x2l end padding keeps them off the right edge.
                InviteLinkActionButtonsRow(
                    onCopyLinkButtonClick = onCopyLinkButtonClick,
                    onShareLinkButtonClick = onShareLinkButtonClick,
                    modifier = Modifier.padding(
                        start = DsTheme2.spacing.medium,
                        end = DsTheme2.spacing.x2l,
                    ),
                )
            }
        }
    }
}
