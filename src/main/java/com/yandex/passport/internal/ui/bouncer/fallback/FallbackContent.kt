/*
 * Shows the fallback state by opening a separate activity and turning its outcome into a bouncer
 * wish. Once composed, it waits briefly, reports success, then launches the activity through
 * FallbackContract. The result comes back through onActivityResult, which reports it and sends a
 * wish to the component's wish processor.
 */
package com.yandex.passport.internal.ui.bouncer.fallback

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.time.TimeUtils
import com.yandex.passport.internal.report.reporters.BouncerEventReporter
import com.yandex.passport.internal.ui.bouncer.BouncerComponent
import com.yandex.passport.internal.ui.bouncer.BouncerWishProcessor
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import com.yandex.passport.internal.ui.bouncer.model.BouncerState4
import kotlinx.coroutines.delay

@Composable
internal fun FallbackContent(component: BouncerComponent, data: BouncerState4.Fallback) {
    val wishSource = component.wishSource
    val reporter = component.reporter

    // The launcher is remembered across recompositions, and every result it gets is routed to
    // onActivityResult together with the same fallback data.
    val activityLauncher = rememberLauncherForActivityResult(
        FallbackContract(),
        onResult = { activityResult ->
            onActivityResult(reporter, data, wishSource, activityResult)
        }
    )

    // A Unit key runs this block once per entry into composition, so recomposition does not
    // relaunch the activity.
    LaunchedEffect(Unit) {
        // Short pause before the fallback screen is launched
        delay(TimeUtils.toMillis(TimeUtils.ofComponents(0L, 0L, 0L, 120L)))
        reporter.reportBouncerSuccess(data)
        activityLauncher.launch(data)
    }
}

private fun onActivityResult(
    reporter: BouncerEventReporter,
    data: BouncerState4.Fallback,
    wishSource: BouncerWishProcessor,
    activityResult: ActivityResult
) {
    if (PassportLogger.isEnabled) {
        PassportLogger.log(LogLevel.DEBUG, null, "activityResult: $activityResult")
    }
    // Every result code is reported before branching, cancellations included.
    reporter.reportBouncerErrorCode(activityResult.resultCode)
    // A cancelled activity becomes Back when the state allows going back and Cancel otherwise. Any
    // other code, such as RESULT_OK, is forwarded with its intent, which may be null.
    if (activityResult.resultCode == Activity.RESULT_CANCELED) {
        wishSource.sendWish(if (data.canGoBack) BouncerEvent.Back else BouncerEvent.Cancel)
    } else {
        wishSource.sendWish(BouncerEvent.OnFallbackResult(activityResult.resultCode, activityResult.data))
    }
}
