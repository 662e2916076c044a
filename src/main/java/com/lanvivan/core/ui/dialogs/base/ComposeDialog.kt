package com.lanvivan.core.ui.dialogs.base

import android.app.Dialog
import android.content.Context
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.compose.utils.createComposeView
import com.lanvivan.core.ui.compose.utils.isComposePreview
import com.lanvivan.core.ui.compose.utils.isLightColor
import com.lanvivan.core.ui.compose.utils.onyx.isOnyxDevice
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorder
import com.lanvivan.core.ui.utils.getStatusBarColor
import com.lanvivan.core.ui.utils.setFullscreen
import com.lanvivan.core.ui.utils.setKeepScreenOn
import com.lanvivan.core.ui.utils.setLightSystemBars
import com.lanvivan.core.ui.utils.setNavigationBarContrastEnforcedCompat
import kotlinx.coroutines.launch
import app.theme.Theme

/**
 * Creates and shows a dialog whose [content] is composed in a compose view.
 *
 * @param cancelable if `true`, the content is shown in a centered popup, otherwise in a bottom sheet.
 * @param onDismiss will be called when dialog is dismissed.
 * @param onShown will be called when dialog is shown.
 * @param getBackgroundColor the background color of the dialog content.
 * @param parentComposition a parent [CompositionContext] for this dialog composition.
 * @param dismissOnBack if `true`, the content is vertically scrollable.
 * @param height the height of the popup.
 * @param content the content which is composed on the dialog Window.
 */
internal fun Context.showComposeDialog(
    cancelable: Boolean = false,
    onDismiss: () -> Unit = {},
    onShown: () -> Unit = {},
    getBackgroundColor: @Composable () -> Color = { Theme.colors.white },
    parentComposition: CompositionContext? = null,
    dismissOnBack: Boolean = true,
    height: Dp = DialogMaxHeight,
    content: @Composable ComposeDialogScope.() -> Unit,
): Dialog {
    // Snapshot state so that setting it from the key listener recomposes the content and passes
    // cancelable = true to the bottom sheet, starting its hide animation.
    var isBackbuttonPressed by mutableStateOf(false)
    // Declared before assignment so the composable lambdas can capture it and dismiss the dialog;
    // it stays null only until create() returns, before anything is composed.
    var dialog: AlertDialog? = null
    dialog = AlertDialog.Builder(this, R.style.Theme_Lanvivan)
        .setView(
            createComposeView(this) {
                val backgroundColor = getBackgroundColor()
                if (cancelable) {
                    PopupImplementation(
                        onDismiss = { dialog?.dismiss() },
                        backgroundColor = backgroundColor,
                        dismissOnBack = dismissOnBack,
                        content = content,
                        height = height,
                    )
                } else {
                    BottomSheetImplementation(
                        onDismiss = { dialog?.dismiss() },
                        cancelable = isBackbuttonPressed,
                        backgroundColor = backgroundColor,
                        dismissOnBack = dismissOnBack,
                        content = content,
                    )
                }
                // Runs once after the first composition, so a later change in backgroundColor does
                // not update the system bar icon style.
                LaunchedEffect(Unit) {
                    dialog?.window?.setLightSystemBars(backgroundColor.isLightColor())
                }
            }.apply {
                // Links this separate window's composition to the caller's so composition locals
                // and state from the caller carry into the dialog content.
                setParentCompositionContext(parentComposition)
            }
        )
        .setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                isBackbuttonPressed = true
            }
            // Consuming KEYCODE_BACK keeps the dialog from cancelling itself immediately; the
            // bottom sheet instead animates out and then dismisses the dialog once it reaches
            // Hidden. The key listener fires for both key down and key up, so the flag may be set
            // twice, which has no further effect.
            return@setOnKeyListener keyCode == KeyEvent.KEYCODE_BACK
        }
        .create()

    dialog.window?.apply {
        decorView.setKeepScreenOn()
        // Edge-to-edge layout; the bottom sheet adds statusBarsPadding and navigationBarsPadding
        // itself to keep its content clear of the system bars.
        WindowCompat.setDecorFitsSystemWindows(this, false)
        setFullscreen()
        // The dialog window is transparent so that only the popup or sheet, with its own
        // background and scrim, is visible.
        setBackgroundDrawableResource(R.color.transparent)
        setStatusBarColor(this@showComposeDialog.getStatusBarColor())
        setNavigationBarColor(Color.Transparent.toArgb())
        setNavigationBarContrastEnforcedCompat(false)
    }
    // The caller's onDismiss fires for every dismissal path, including those started from inside
    // the content.
    dialog.setOnDismissListener { onDismiss() }
    dialog.setOnShowListener { onShown() }

    dialog.show()

    return dialog
}

private val DialogMaxHeight = 376.dp

internal fun bottomSheetShape(): RoundedCornerShape {
    return RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
}

@Composable
internal fun bottomSheetScrimColor() = if (isOnyxDevice()) Color.Transparent else Color.Black
    .copy(alpha = 0.6f)

@Composable
private fun PopupImplementation(
    onDismiss: () -> Unit,
    backgroundColor: Color,
    dismissOnBack: Boolean,
    content: @Composable (ComposeDialogScope.() -> Unit),
    height: Dp,
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The centered popup lives in a nested Compose dialog window whose own dismiss request
        // closes the outer dialog.
        androidx.compose.ui.window.Dialog(onDismissRequest = { onDismiss() }) {
            Box(
                contentAlignment = Alignment.Center
            ) {
                val popupModifier = Modifier
                    .height(height)
                    .clip(RoundedCornerShape(16.dp))
                    .onyxBorder(RoundedCornerShape(16.dp))
                    .background(backgroundColor)
                // Despite its name, dismissOnBack here only decides whether the content column is
                // vertically scrollable.
                val columnModifier =
                    if (dismissOnBack) popupModifier.verticalScroll(rememberScrollState()) else popupModifier
                Column(modifier = columnModifier) {
                    with(
                        ComposeDialogScope(
                            dismiss = onDismiss,
                            isPopup = true
                        )
                    ) {
                        content()
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun BottomSheetImplementation(
    onDismiss: () -> Unit,
    cancelable: Boolean,
    backgroundColor: Color,
    dismissOnBack: Boolean,
    content: @Composable (ComposeDialogScope.() -> Unit),
) {
    val sheetState = rememberModalBottomSheetState(
        initialValue = if (isComposePreview) ModalBottomSheetValue.Expanded else ModalBottomSheetValue.Hidden,
        animationSpec = bottomSheetAnimationSpec,
        skipHalfExpanded = true,
    )

    // Hides the sheet once the back button has been pressed.
    LaunchedEffect(cancelable) {
        // The back press is turned into a hide animation here; the dismissal itself happens in the
        // collector below once the sheet settles at Hidden.
        if (cancelable) sheetState.hide()
    }

    LaunchedEffect(Unit) {
        // Starts Hidden and animates to Expanded so the sheet slides in. In previews the initial
        // value is already Expanded.
        sheetState.show()
    }

    // The sheet starts Hidden, so this only dismisses once current and target are both Hidden. A
    // sheet that is still animating in has target Expanded and is skipped. After a hide, whether
    // by back, scrim tap or scope onDismiss, this ends the dialog.
    LaunchedEffect(Unit) {
        snapshotFlow { sheetState.currentValue to sheetState.targetValue }.collect { (currentValue, targetValue) ->
            if (currentValue == ModalBottomSheetValue.Hidden && targetValue == ModalBottomSheetValue.Hidden)
                onDismiss()
        }
    }
    val coroutineScope = rememberCoroutineScope()

    ModalBottomSheetLayout(
        sheetContent = {
            val sheetModifier = Modifier
                .statusBarsPadding()
                .clip(bottomSheetShape())
                .onyxBorder(bottomSheetShape())
                .background(backgroundColor)
                .navigationBarsPadding()
            val columnModifier =
                if (dismissOnBack) sheetModifier.verticalScroll(rememberScrollState()) else sheetModifier
            Column(modifier = columnModifier) {
                with(
                    ComposeDialogScope(
                        isPopup = false,
                        dismiss = {
                            coroutineScope.launch {
                                // Only hides the sheet; the snapshotFlow collector turns the
                                // settled Hidden state into the real dismissal.
                                sheetState.hide()
                            }
                        }
                    )
                ) {
                    content()
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        sheetContentColor = Color.Transparent,
        scrimColor = bottomSheetScrimColor()
    ) {}
}

/**
 * Shows a compose dialog when [isVisible] becomes `true`. In compose previews the content is shown inline.
 *
 * @param isVisible if `true`, the dialog is shown.
 * @param onDismiss will be called when dialog is dismissed
 * @param cancelable if `true`, the content is shown in a centered popup, otherwise in a bottom sheet.
 * @param backgroundColor the background color of the dialog content
 * @param dismissOnBack if `true`, the content is vertically scrollable
 * @param height the height of the popup
 * @param content the content which is composed on the dialog Window
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ComposeDialog(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    cancelable: Boolean = false,
    backgroundColor: Color = Theme.colors.white,
    dismissOnBack: Boolean = true,
    height: Dp = DialogMaxHeight,
    content: @Composable ComposeDialogScope.() -> Unit = {}
) {
    // Previews cannot open windows, so the content is rendered inline and only while isVisible is
    // true.
    if (isComposePreview) {
        if (isVisible) {
            ComposeDialogPreview(
                cancelable = cancelable,
                backgroundColor = backgroundColor,
                height = height,
                dismissOnBack = dismissOnBack,
                onDismiss = onDismiss,
                content = content
            )
        }
        return
    }

    val context = LocalContext.current
    val parentComposition = rememberCompositionContext()
    val shownDialog = remember { mutableStateOf<Dialog?>(null) }

    // Closes the last shown dialog without calling onDismiss when this composable leaves
    // composition.
    DisposableEffect(Unit) {
        onDispose {
            shownDialog.value?.apply {
                setOnDismissListener(null)
                dismiss()
            }
        }
    }

    // Keyed on isVisible, so a dialog is shown each time it turns true. Turning it false does not
    // close an open dialog; the dialog closes through its own dismissal or when this composable
    // leaves composition.
    LaunchedEffect(isVisible) {
        if (isVisible) {
            shownDialog.value = context.showComposeDialog(
                cancelable = cancelable,
                onDismiss = onDismiss,
                getBackgroundColor = { backgroundColor },
                parentComposition = parentComposition,
                dismissOnBack = dismissOnBack,
                height = height,
                content = content
            )
        }
    }
}

/**
 * Preview composable for compose dialog.
 *
 * @param cancelable if `true`, the content is shown in a centered popup, otherwise in a bottom sheet.
 */
@Composable
internal fun ComposeDialogPreview(
    cancelable: Boolean = false,
    backgroundColor: Color = Theme.colors.white,
    height: Dp = DialogMaxHeight,
    dismissOnBack: Boolean = true,
    onDismiss: () -> Unit = {},
    content: @Composable (ComposeDialogScope.() -> Unit) = {}
) {
    if (cancelable) {
        PopupImplementation(
            onDismiss = onDismiss,
            backgroundColor = backgroundColor,
            content = content,
            dismissOnBack = dismissOnBack,
            height = height,
        )
    } else {
        BottomSheetImplementation(
            onDismiss = onDismiss,
            backgroundColor = backgroundColor,
            content = content,
            cancelable = false,
            dismissOnBack = dismissOnBack,
        )
    }
}
