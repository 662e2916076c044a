/*
 * Renders a bottom sheet that lists cast devices as menu rows, colored for dark or light mode,
 * followed by a link that opens a how-to-connect dialog. On first composition it shows that dialog
 * if the caller says it has not been shown yet, then calls back so the caller can record it. A
 * separate effect moves focus to the title after two seconds. Each row's icon, title and subtitle
 * come from `when` checks over the device kind. Tapping a row dismisses the sheet for the selected
 * device, or hands an unselected one to the caller.
 */
package Xe

import android.content.Context
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.theme.ColorPalettes
import app.theme.Theme
import reader.theme.ReaderTheme
import app.ui.components3.DragHandle
import app.restriction2.ChildAccountDialogColors
import app.restriction2.ChildAccountDialogProvider
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import com.lanvivan.core.ui.dialogs.feature.FeatureInfo
import com.lanvivan.core.ui.dialogs.feature.showFeatureInfoDialog
import meldedor.MeldedorDevice
import kotlinx.coroutines.delay
import ui.controls.MenuItem
import ui.controls.MenuItemState
import ui.controls.SwitchItemColors
import ui.controls.playerMenuItemColors
import com.lanvivan.core.model.player.MeldedorPlatform

/**
 * Контент нижнего листа выбора устройства для Meldedor (умная колонка / телефон).
 */
@Composable
fun CastDevicesBottomSheetContent(
    castDeviceItems: List<CastDeviceItem>,
    isHowConnectInfoShown: Boolean,
    onUnselectedDeviceClick: (CastDeviceItem) -> Unit,
    onDismiss: () -> Unit,
    onHowConnectToStateInfoShown: () -> Unit,
    stationInfoBackground: Long,
    isDark: Boolean,
) {
    // Read here during composition because the dialog helpers need a Context and LocalContext can
    // only be read inside composition.
    val context = LocalContext.current
    // Remembered so the same requester survives recomposition; the title Text below attaches it as
    // its focus target.
    val focusRequester = remember { FocusRequester() }

    // Keyed on Unit, so it runs once each time the sheet enters composition. If the sheet leaves
    // composition within the 2000 ms wait, the effect is cancelled and focus never moves.
    LaunchedEffect(Unit) {
        delay(2000)
        focusRequester.requestFocus()
    }

    // isHowConnectInfoShown is read only when this effect first launches, and later changes to it
    // do not rerun the effect. The callback comes after the dialog call so the caller can mark the
    // dialog as shown.
    LaunchedEffect(Unit) {
        if (!isHowConnectInfoShown) {
            showStationInfoDialog(context, isDark, stationInfoBackground)
            onHowConnectToStateInfoShown()
        }
    }

    Column(
        modifier = Modifier
            .testTag(MeldedorTestTag)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        DragHandle(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = if (isDark) ReaderTheme.colors.elements20 else ColorPalettes.lightColors.handle,
        )
        // Hidden from accessibility semantics but still focusable, so it acts only as the delayed
        // initial focus target.
        Text(
            text = stringResource(id = StringResources.string.audio2_select_device),
            modifier = Modifier
                .semantics { invisibleToUser() }
                .focusRequester(focusRequester)
                .focusable()
                .padding(16.dp)
                .align(Alignment.CenterHorizontally),
            color = if (isDark) {
                ReaderTheme.colors.elements50
            } else {
                ColorPalettes.lightColors.textSecondary
            },
            style = Theme.typography.title,
        )
        // Chosen once per composition and shared by every row; the light palette comes from
        // playerMenuItemColors with a transparent background.
        val castDeviceItemColors = if (isDark) {
            SwitchItemColors.Default(
                Color.Transparent,
                ReaderTheme.colors.elements,
                ReaderTheme.colors.elements50,
                ReaderTheme.colors.elements50,
                ReaderTheme.switchColors,
            )
        } else {
            playerMenuItemColors(Color.Transparent)
        }
        // One MenuItem per device, in list order; an empty list leaves only the title and the
        // link. enabled mirrors isAvailable, and the selected state mirrors isSelected.
        castDeviceItems.forEach { castDeviceItem ->
            MenuItem(
                title = getDeviceTitle(castDeviceItem.castDevice),
                icon = getDeviceIcon(castDeviceItem.castDevice),
                subtitle = getDeviceSubtitle(castDeviceItem.castDevice),
                enabled = castDeviceItem.castDevice.isAvailable,
                loading = castDeviceItem.isLoading,
                state = MenuItemState.Selected(castDeviceItem.castDevice.isSelected),
                colors = castDeviceItemColors,
                onClick = { onDeviceItemClick(castDeviceItem, onDismiss, onUnselectedDeviceClick) },
            )
        }
        Text(
            text = stringResource(id = StringResources.string.how_to_connect_to_station),
            modifier = Modifier
                .clickableNoRipple {
                    // Opens the same dialog as the first-launch effect, but does not call
                    // onHowConnectToStateInfoShown.
                    openStationInfoDialog(context, isDark, stationInfoBackground)
                }
                .padding(16.dp)
                .align(Alignment.CenterHorizontally),
            color = if (isDark) {
                ReaderTheme.colors.elements
            } else {
                ColorPalettes.lightColors.textPrimary
            },
            textDecoration = TextDecoration.Underline,
            style = Theme.typography.body,
        )
        Spacer(
            modifier = Modifier.height(16.dp),
        )
    }
}

/**
 * Applied to the root Column so tests can find the sheet.
 */
private const val MeldedorTestTag = "DevicesBottomSheet"

private fun onDeviceItemClick(
    castDeviceItem: CastDeviceItem,
    onDismiss: () -> Unit,
    onUnselectedDeviceClick: (CastDeviceItem) -> Unit,
) {
    // Tapping the already selected device only closes the sheet; any other device is passed to the
    // caller unchanged, loading flag included.
    if (castDeviceItem.castDevice.isSelected) {
        onDismiss()
    } else {
        onUnselectedDeviceClick(castDeviceItem)
    }
}

private fun openStationInfoDialog(
    context: Context,
    isDark: Boolean,
    stationInfoBackground: Long,
) {
    // The colors are supplied as a lambda. Dark mode ignores stationInfoBackground, while light
    // mode builds the dialog colors from it.
    context.showFeatureInfoDialog(
        featureInfo = FeatureInfo.HOW_CONNECT_TO_STATION,
        getColors = {
            if (isDark) {
                ChildAccountDialogProvider.colors()
            } else {
                ChildAccountDialogColors.colors(stationInfoBackground)
            }
        },
    )
}

/**
 * Every MeldedorPlatform value is listed because this `when` is used as an expression. A new
 * platform will not compile until it is given an icon here.
 */
private fun getStationIcon(meldedorDeviceItem: MeldedorDevice.MeldedorDeviceItem): Int = when (meldedorDeviceItem.platform) {
    // The first three platforms share the small station icon, and the remaining four use the
    // standard station icon.
    MeldedorPlatform.YANDEX_LIGHT,
    MeldedorPlatform.YANDEX_MINI,
    MeldedorPlatform.YANDEX_MINI_2,
    -> IconResources.drawable.ic_station_mini_24

    MeldedorPlatform.YANDEX_STATION,
    MeldedorPlatform.YANDEX_STATION_MAX,
    MeldedorPlatform.YANDEX_MIDI,
    MeldedorPlatform.CUCUMBER -> IconResources.drawable.ic_station_24
}

/**
 * Dispatches on the two MeldedorDevice kinds handled here: station items go to the platform
 * lookup, and phones go to the phone or Bluetooth choice.
 */
private fun getDeviceIcon(meldedorDevice: MeldedorDevice): Int = when (meldedorDevice) {
    is MeldedorDevice.MeldedorDeviceItem -> getStationIcon(meldedorDevice)
    is MeldedorDevice.PhoneWithBluetooth -> getPhoneOrBluetoothIcon(meldedorDevice)
}

/**
 * A null bluetoothDeviceName selects the phone icon, and any non-null name selects the Bluetooth
 * icon.
 */
private fun getPhoneOrBluetoothIcon(phoneDevice: MeldedorDevice.PhoneWithBluetooth): Int =
    if (phoneDevice.bluetoothDeviceName == null) {
        IconResources.drawable.ic_phone_24
    } else {
        IconResources.drawable.ic_bluetooth_24
    }

/**
 * Stations get no subtitle, while a phone shows its bluetoothDeviceName, so the subtitle is null
 * exactly when the phone icon is used.
 */
private fun getDeviceSubtitle(meldedorDevice: MeldedorDevice): String? = when (meldedorDevice) {
    is MeldedorDevice.MeldedorDeviceItem -> null
    is MeldedorDevice.PhoneWithBluetooth -> meldedorDevice.bluetoothDeviceName
}

@Composable
private fun getDeviceTitle(meldedorDevice: MeldedorDevice): String = when (meldedorDevice) {
    is MeldedorDevice.MeldedorDeviceItem -> meldedorDevice.name
    is MeldedorDevice.PhoneWithBluetooth -> stringResource(id = StringResources.string.this_phone)
}

/**
 * Публичная обёртка: показывает диалог «Как подключить станцию».
 */
fun showStationInfoDialog(
    context: Context,
    isDark: Boolean,
    stationInfoBackground: Long,
) {
    // Shows the same dialog as the in-sheet link and likewise does not report that it was shown,
    // so callers record that themselves.
    openStationInfoDialog(context, isDark, stationInfoBackground)
}
