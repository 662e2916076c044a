/*
 * Draws the sign-out row at the foot of the profile list, and its top edge depends on
 * expandedBanners. When that flag is true, the row is set off by a section gap and gets rounded
 * top corners; otherwise it joins the content above with a flat top. The bottom always keeps
 * content padding.
 */
package com.yx360.profile.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.DsListItem
import com.yx360.design.compose.atoms.StartSlot
import com.yx360.design.compose.atoms.TextBase
import app.icons.SignOutOutlineMd
import app.colors.DsTheme2 as DsTheme

@Composable
internal fun DsProfileSignOutButton(
    modifier: Modifier = Modifier,
    expandedBanners: Boolean,
    onSignOutClicked: () -> Unit,
) {
    // The outer top padding sits before the background, so the gap stays unpainted; the inner top
    // padding is added only when the row starts its own card.
    DsListItem(
        modifier = modifier
            .padding(top = if (expandedBanners) DsTheme.spacing.sectionGap else 0.dp)
            .background(
                color = DsTheme.colors.surface,
                shape = getShape(expandedBanners)
            )
            .padding(
                top = if (expandedBanners) DsTheme.spacing.contentPadding else 0.dp,
                bottom = DsTheme.spacing.contentPadding
            )
            .testTag("SIGN_OUT_BUTTON"),
        title = TextBase.StyledText(stringResource(R.string.profile_sign_out), 1),
        startSlot = StartSlot.icon(DsTheme.icons.SignOutOutlineMd),
        onClick = onSignOutClicked
    )
}

@Composable
private fun getShape(isExpanded: Boolean) =
    if (isExpanded) RoundedCornerShape(
        topEnd = DsTheme.radius.section,
        topStart = DsTheme.radius.section
    ) else RectangleShape
