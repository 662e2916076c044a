/*
 * Renders the about-screen options as a column with rounded top corners. It shows one chevron row
 * for each AboutUrlItem entry, then two plain rows for the UUID and device ID that animate in and
 * out with the visible flag. Clicks go back to the caller: option rows pass their AboutUrlItem,
 * and info rows pass the raw uuid or deviceId string.
 */
package about.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.ui.about.AboutUrlItem
import com.yx360.design.compose.atoms.DsListItemCompact
import com.yx360.design.compose.atoms.ControlConfig
import com.yx360.design.compose.atoms.StartSlotSpec
import com.yx360.design.compose.atoms.TextBase
import app.colors.DsTheme2

@Composable
fun AboutAppOptionsList(
    onItemClick: (AboutUrlItem) -> Unit,
    visible: Boolean,
    uuid: String,
    onUuidClicked: (String) -> Unit,
    deviceId: String,
    onDeviceIdClicked: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Clipping comes before background, so the background is painted inside the rounded top
    // corners; the bottom corners stay square.
    Column(
        modifier = modifier
            .clip(
                RoundedCornerShape(
                    topStart = DsTheme2.radii.large,
                    topEnd = DsTheme2.radii.large
                )
            )
            .background(DsTheme2.colors.background)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(DsTheme2.spacing.medium))
        AboutUrlItem.values().forEach {
            // key(it) ties each row's composition state to its enum entry instead of its position
            // in the loop.
            key(it) {
                OptionItem(it, onItemClick)
            }
        }
        // Both info rows read the same flag, so they appear and disappear together.
        AnimatedVisibility(visible = visible) {
            // The label carries a prefix, but the callback receives only the bare uuid.
            InfoItem("UUID: $uuid") {
                onUuidClicked(uuid)
            }
        }
        AnimatedVisibility(visible = visible) {
            InfoItem("DeviceID: $deviceId") {
                onDeviceIdClicked(deviceId)
            }
        }
    }
}

@Composable
private fun InfoItem(text: String, onClick: () -> Unit) {
    DsListItemCompact(
        title = TextBase.StyledText(text),
        startSlot = StartSlotSpec.NoneSpec,
        endSlot = ControlConfig.NoneConfig,
        onClick = onClick
    )
}

@Composable
private fun OptionItem(
    item: AboutUrlItem,
    onItemClick: (AboutUrlItem) -> Unit
) {
    // stringResource resolves the entry's title for the current configuration whenever this
    // recomposes.
    DsListItemCompact(
        title = TextBase.StyledText(stringResource(item.titleRes)),
        startSlot = StartSlotSpec.NoneSpec,
        endSlot = ControlConfig.ChevronConfig(),
        onClick = { onItemClick(item) },
    )
}
