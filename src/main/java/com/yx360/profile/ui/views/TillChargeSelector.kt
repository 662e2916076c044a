package com.yx360.profile.ui.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.ControlConfig
import com.yx360.design.compose.atoms.DsListItem
import com.yx360.design.compose.atoms.StartSlot
import com.yx360.design.compose.atoms.TextBase

/**
 * A tariff's row in the profile: a tap asks the host to choose the period the tariff is paid till.
 * Written from its caller (DsProfileTariffs), which gives it only the row's modifier and the tap.
 */
@Composable
internal fun TillChargeSelector(
    modifier: Modifier,
    onClicked: () -> Unit,
) {
    DsListItem(
        title = TextBase.StyledText(stringResource(R.string.profile_tariff_till_charge), 1),
        startSlot = StartSlot.None,
        modifier = modifier,
        endSlot = ControlConfig.ChevronConfig(),
        onClick = onClicked,
    )
}
