/*
 * Opens the Plus devices management activity and turns each answer into a PassportResult published
 * on a shared flow. launch hands the properties to ScreenContract, which builds the intent. When
 * the activity returns, the contract maps the result code, and the registration callback emits the
 * mapped value from a coroutine on scope. A caller sees answers only by collecting getResults
 * before it launches.
 */
package com.yandex.passport.internal.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import com.yandex.passport.api.ManagingPlusDevicesLauncher
import com.yandex.passport.api.ManagingPlusDevicesProperties
import com.yandex.passport.api.PassportResult
import com.yandex.passport.api.exception.GenericPassportException
import com.yandex.passport.api.exception.MasterTokenMissingException
import com.yandex.passport.internal.properties.toManagingPlusDevicesProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The Plus devices screen's launcher of one activity: registered on [activityResultCaller], so it
 * must be built before that activity is started. The screen is named, not linked, as the login
 * launcher names its screens.
 */
internal class ManagingPlusDevicesLauncherImpl(
    activityResultCaller: ActivityResultCaller,
    private val scope: CoroutineScope,
) : ManagingPlusDevicesLauncher {

    /**
     * Replay is zero, so an answer that arrives while nothing collects is dropped. The 16 extra
     * slots let emit return without waiting on slow collectors.
     */
    private val results = MutableSharedFlow<PassportResult>(extraBufferCapacity = 16)

    /**
     * emit suspends, so it runs in a coroutine started on scope; the registration callback itself
     * cannot suspend.
     */
    private val launcher = activityResultCaller.registerForActivityResult(ScreenContract()) { result ->
        scope.launch { results.emit(result) }
    }

    override fun getResults(): Flow<PassportResult> = results

    override fun launch(properties: ManagingPlusDevicesProperties) {
        launcher.launch(properties)
    }

    /** The screen answers with its result code alone. */
    private class ScreenContract : ActivityResultContract<ManagingPlusDevicesProperties, PassportResult>() {
        override fun createIntent(context: Context, input: ManagingPlusDevicesProperties): Intent =
            Intent().setClassName(context, MANAGING_PLUS_DEVICES_ACTIVITY)
                .putExtras(input.toManagingPlusDevicesProperties().toBundle())

        /**
         * Only the result code decides the answer: RESULT_OK gives Success, RESULT_CANCELED gives
         * Cancelled, and 401 gives a missing master token. Any other code, such as 1, gives a
         * generic failure, and the returned intent is ignored.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): PassportResult = when (resultCode) {
            Activity.RESULT_OK -> PassportResult.Success
            Activity.RESULT_CANCELED -> PassportResult.Cancelled
            401 -> PassportResult.Failure(MasterTokenMissingException())
            else -> PassportResult.Failure(GenericPassportException("Unexpected error"))
        }
    }

    private companion object {
        const val MANAGING_PLUS_DEVICES_ACTIVITY = "com.yandex.passport.internal.ui.sloth.plusdevices.ManagingPlusDevicesActivity"
    }
}
