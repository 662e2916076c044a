/*
 * Shows a feature-information screen inside a dialog, either from Compose state or imperatively
 * from a Context. FeatureInfoScreen draws the content, and both FeatureInfoDialog and
 * showFeatureInfoDialog wrap it in a dialog whose dismiss action becomes onDismissRequest. The
 * primary button runs the caller's click hook, opens the app's store page when the action asks for
 * it, and then dismisses. showFeatureInfoDialog first reports the resolved title and subtitle text
 * to onShown, and later tells onDismiss whether the primary button was what closed the dialog.
 */
package com.lanvivan.core.ui.dialogs.feature

import android.app.Dialog
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.rounded.buttons.RoundedButton
import androidx.compose.material.Divider
import app.rounded.buttons.getMaxWidth
import app.rounded.buttons.primaryButtonColors
import com.lanvivan.common.android.isTablet as isTabletDevice
import com.lanvivan.core.ui.compose.utils.isTablet
import com.lanvivan.core.ui.dialogs.base.ComposeDialog
import com.lanvivan.core.ui.dialogs.base.showComposeDialog
import app.ui.components3.FeatureInfoBottomSheetContent
import ui.buttons.topic.CloseButton
import di2.AppEntryPoint
import app.platform.IntentResolver
import app.theme.Theme
import kotlin.text.trim

@Composable
public fun FeatureInfoDialog(
  featureInfo: FeatureInfo,
  visible: Boolean,
  onDismiss: () -> Unit,
  colors: FeatureInfoColors = defaultFeatureInfoColors(),
) {
    val isTablet = isTablet

    // The dialog is cancelable only when isTablet is true; on other devices it closes through the
    // screen's buttons.
    ComposeDialog(
        isVisible = visible,
        onDismiss = onDismiss,
        cancelable = isTablet,
    ) {
        // dismissAction and isPopup are not parameters here, so they come from the dialog
        // content's receiver scope.
        FeatureInfoScreen(
            featureInfo = featureInfo,
            colors = colors,
            onDismissRequest = dismissAction,
            isPopup = isPopup,
        )
    }
}

@Composable
public fun FeatureInfoScreen(
  featureInfo: FeatureInfo,
  colors: FeatureInfoColors,
  onDismissRequest: () -> Unit,
  isPopup: Boolean,
  isCompact: Boolean = true,
  onPrimaryButtonClick: () -> Unit = {},
) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .testTag("FeatureDialogRoot")
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The divider drawn with the handle color appears only in the non-popup layout.
            if (!isPopup) {
                Divider(color = colors.handle)
            }
            FeatureInfoBottomSheetContent(
                titleRes = featureInfo.titleRes,
                subtitleRes = featureInfo.subtitleRes,
                iconRes = featureInfo.imageRes,
                titleColor = colors.textPrimary,
                subtitleColor = colors.textSecondary,
                showEighteenBadge = featureInfo.showEighteenRestrictionBadge,
                fillIcon = !isCompact,
            )
            // The context is read during composition because the onClick lambda runs later,
            // outside composition, where LocalContext cannot be read.
            val context = LocalContext.current
            // The click hook runs before onDismissRequest, so in showFeatureInfoDialog
            // dismissState is already true when the dismiss callback reports it.
            RoundedButton(
                text = stringResource(id = featureInfo.buttonTextRes),
                onClick = {
                    onPrimaryButtonClick()
                    if (featureInfo.primaryButtonAction == FeatureInfoPrimaryButtonAction.OpenAppStore) {
                        IntentResolver.openOwnAppInStore(context)
                    }
                    onDismissRequest()
                },
                modifier = Modifier
                    .width(width = getMaxWidth())
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 32.dp)
                    .testTag("FeatureDialogRoot_Button"),
                colors = colors.roundedButtonColors,
            )
        }

        // Drawn after the Column inside the Box, so it sits on top at the top-end corner; it skips
        // onPrimaryButtonClick, so a close here leaves dismissState false.
        CloseButton(
            iconColor = colors.closeCrossIcon,
            backgroundColor = colors.closeButtonBg,
            onClickAction = { onDismissRequest() },
            modifier = Modifier
                .align(alignment = Alignment.TopEnd)
                .padding(all = 16.dp),
        )
    }
}

@Composable
public fun defaultFeatureInfoColors(): FeatureInfoColors = FeatureInfoColors(
    background = Theme.colors.background,
    textPrimary = Theme.colors.textPrimary,
    textSecondary = Theme.colors.textSecondary,
    closeButtonBg = Theme.colors.iconSecondary,
    closeCrossIcon = Theme.colors.backgroundSecondary,
    handle = Theme.colors.divider,
    roundedButtonColors = primaryButtonColors(),
)

/**
 * Returns the shown Dialog; onDismiss receives true only if the primary button was pressed.
 */
public fun Context.showFeatureInfoDialog(
    featureInfo: FeatureInfo,
    getColors: @Composable () -> FeatureInfoColors = { defaultFeatureInfoColors() },
    isPopup: Boolean = true,
    onDismiss: (dialogShown: Boolean) -> Unit = {},
    onShown: (dialogShown: String) -> Unit = {},
): Dialog {
    // Missing resources give null, which orEmpty turns into "" before trimming. For example, a
    // title with no subtitle yields "Title " and is trimmed to "Title", and with neither the
    // result is "".
    val title = featureInfo.titleRes?.let { getString(it) }
    val subtitle = featureInfo.subtitleRes?.let { getString(it) }
    onShown("${title.orEmpty()} ${subtitle.orEmpty()}".trim())
    // Captured by both lambdas below, so the primary button's write is visible when onDismiss
    // fires.
    var dismissState = false

    // Uses the Context-based tablet check, because no composition is available at this point.
    return showComposeDialog(
        cancelable = isTabletDevice(),
        onDismiss = { onDismiss(dismissState) },
        getBackgroundColor = { getColors().background },
    ) {
        FeatureInfoScreen(
            featureInfo = featureInfo,
            colors = getColors(),
            onDismissRequest = dismissAction,
            isPopup = this.isPopup,
            isCompact = isPopup,
            onPrimaryButtonClick = {
                dismissState = true
            },
        )
    }
}

public fun Context.showPlusRequiredFeatureInfoDialog(
    getColors: @Composable () -> FeatureInfoColors = { defaultFeatureInfoColors() },
    onDismiss: (dialogShown: Boolean) -> Unit = {},
) {
    showFeatureInfoDialog(
        featureInfo = FeatureInfo.PLUS_REQUIRED_FOR_CHILD_ACCOUNT,
        getColors = getColors,
        onDismiss = onDismiss,
        onShown = { trackEvent(this, it) },
    )
}

/**
 * Fetches the dialog feature through the app entry point for this context and records the shown
 * text.
 */
private fun trackEvent(context: Context, textForAnalytics: String) {
    AppEntryPoint.get(context)
        .getDialogFeature()
        .trackChangeScenario(textForAnalytics)
}

/**
 * The dialog shown to a child profile where a book needs Plus: only a parent can get it.
 */
public fun showDialog(context: Context) {
    // Uses the default colors and ignores whether the primary button was pressed.
    context.showPlusRequiredFeatureInfoDialog()
}
