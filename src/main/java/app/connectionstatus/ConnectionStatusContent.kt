/*
 * Shows a snackbar for the connection status held by a view model, collected as state while the
 * lifecycle allows. A LaunchedEffect keyed on the visibility flag calls show or hide on one shared
 * snackbar state, and the content is composed only while that flag is true. Progress states use an
 * animated vector spinner, which is started once, given a constantly changing angle on each frame,
 * and stopped through SpinnerDisposer when it leaves composition. Other states show a static
 * vector icon, tinted with the failure colour when the state is failed.
 */
package app.connectionstatus

import androidx.annotation.StringRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.colors.DsTheme2
import app.viewmodels.ViewModelFactoryProvider
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.yandex.messaging.R
import snackbar.DsSnackbar
import snackbar.DsSnackbarIcons
import snackbar.rememberDsSnackbarState

/**
 * With no argument, the view model comes from the shared factory through the Compose viewModel
 * initializer, so it is created once per ViewModelStoreOwner and reused on recomposition.
 */
@Composable
fun ConnectionStatusContent(
    viewModel: SnackbarConnectionStatusViewModel = ViewModelFactoryProvider.provideFactory().let { factory ->
        viewModel {
            factory.create(SnackbarConnectionStatusViewModel::class.java)
        }
    },
) {
    val connectionStatus by viewModel.connectionStatus.collectAsStateWithLifecycle()
    val snackbarStatus = rememberDsSnackbarState()

    // Keyed only on the boolean, so new text or a new icon while visible does not restart the
    // effect; it re-runs only when visibility flips.
    LaunchedEffect(connectionStatus.isSnackbarVisible) {
        if (connectionStatus.isSnackbarVisible) {
            snackbarStatus.show()
        } else {
            snackbarStatus.hide()
        }
    }

    // The progress and non-progress branches are separate composables, so a switch from progress
    // to, say, failure disposes the spinner subtree, which stops the drawable.
    connectionStatus.takeIf { it.isSnackbarVisible }?.let { state ->
        if (state.isProgress) {
            ConnectionStatusProgress(state.textId, snackbarStatus)
        } else {
            // A null textId gives an empty message, and a null imageVector gives no icon; the tint
            // is failedTint only when isFailed, otherwise null is passed.
            DsSnackbar(
                message = state.textId?.let { stringResource(it) } ?: "",
                icon = state.imageVector?.let {
                    DsSnackbarIcons.icon(
                        imageVector = it,
                        tint = if (state.isFailed) DsTheme2.colors.failedTint else null
                    )
                },
                state = snackbarStatus
            )
        }
    }
}

@Composable
private fun ConnectionStatusProgress(
    @StringRes textId: Int?,
    state: DsSnackbarIcons.SnackbarVisibility
) {
    val context = LocalContext.current
    // Remembered without keys, so the drawable is inflated once per instance of this composable;
    // create can return null, and the calls below tolerate that.
    val progressSpinner = remember {
        AnimatedVectorDrawableCompat.create(
            context,
            R.drawable.msg_ic_connection_progress_chat_list
        )
    }

    // Unit key: the animation is started only once, on entering composition.
    LaunchedEffect(Unit) {
        progressSpinner?.start()
    }

    // DisposableEffect needs a DisposableEffectResult; SpinnerDisposer stops the drawable when
    // this composable leaves.
    DisposableEffect(Unit) {
        SpinnerDisposer(progressSpinner)
    }

    val iconPainter = rememberDisplayProgressIconPainter(rememberDrawablePainter(progressSpinner))
    DsSnackbar(
        message = textId?.let { stringResource(it) } ?: "",
        icon = iconPainter?.let { DsSnackbarIcons.Icon(painter = it) },
        state = state
    )
}

@Composable
private fun rememberDisplayProgressIconPainter(progressSpinner: Painter?): Painter? {
    if (progressSpinner == null) return null
    // Keyed on the painter, so a new wrapper is built only when a different painter instance
    // arrives; otherwise the same object keeps receiving angles.
    val rotationPainter = remember(progressSpinner) { RotationPainter(progressSpinner) }
    val transition = rememberInfiniteTransition(label = "spinner")
    // Linear 0 to 360 over 1000 ms with Restart: at 250 ms the angle is 90, and after 360 it jumps
    // back to 0, which looks the same.
    val angle = transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "spinner-rotation"
    )

    // Reading angle.value makes this function recompose on every animation frame, writing the new
    // angle into the remembered wrapper.
    rotationPainter.angle = angle.value

    return rotationPainter
}
