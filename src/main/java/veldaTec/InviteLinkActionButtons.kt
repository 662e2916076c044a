/*
 * Compose UI for the two invite-link actions, copy and share, offered in a vertical and a
 * horizontal layout. Both public layouts place the same two private buttons, copy first, spaced by
 * the theme's small spacing. They hold no state and only forward the caller's click lambdas. The
 * column stretches each button to full width, while the row splits its width equally through
 * weights.
 */
package veldaTec

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.colors.DsTheme2
import app.icons.CopyOutlineMdIcon
import app.icons.ShareIosOutlineMdRegular
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.DsButton
import androidx.compose.ui.res.stringResource

/**
 * In the stacked layout, the caller's modifier sizes the Column, while each button gets its own
 * fillMaxWidth so both match the column's width.
 */
@Composable
internal fun InviteLinkActionButtonsColumn(
    onCopyLinkButtonClick: () -> Unit,
    onShareLinkButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(DsTheme2.spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        InviteLinkCopyButton(
            onClick = onCopyLinkButtonClick,
            modifier = Modifier.fillMaxWidth()
        )
        InviteLinkShareButton(
            onClick = onShareLinkButtonClick,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
internal fun InviteLinkActionButtonsRow(
    onCopyLinkButtonClick: () -> Unit,
    onShareLinkButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(DsTheme2.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        // Equal weight 1f on both buttons gives each half of the width left after the small gap,
        // whatever the lengths of their labels.
        InviteLinkCopyButton(
            onClick = onCopyLinkButtonClick,
            modifier = Modifier.weight(1f)
        )
        InviteLinkShareButton(
            onClick = onShareLinkButtonClick,
            modifier = Modifier.weight(1f)
        )
    }
}

@Composable
private fun InviteLinkCopyButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Brand style sets copy apart; the share button below differs only in its Neutral style, its
    // label and its icon.
    DsButton(
        text = stringResource(R.string.invite_link_action_copy),
        onClick = onClick,
        style = DsButton.Style.Brand,
        modifier = modifier,
        size = DsButton.Size.Lg,
        leadingIcon = rememberVectorPainter(DsTheme2.elevations.CopyOutlineMdIcon),
    )
}

@Composable
private fun InviteLinkShareButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    DsButton(
        text = stringResource(R.string.invite_link_action_share),
        onClick = onClick,
        style = DsButton.Style.Neutral,
        modifier = modifier,
        size = DsButton.Size.Lg,
        leadingIcon = rememberVectorPainter(DsTheme2.elevations.ShareIosOutlineMdRegular),
    )
}
