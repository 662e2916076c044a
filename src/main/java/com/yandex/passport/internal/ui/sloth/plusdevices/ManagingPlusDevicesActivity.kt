/*
 * Runs a Compose screen for managing Plus devices and hands back a result code to whoever launched
 * it. onCreate reads the launch properties from the intent extras and turns them into screen
 * state. It then sets up edge-to-edge system bars for the chosen theme, builds a process-scoped
 * component around that state and this activity, and shows ManagingPlusDevicesScreen. The nested
 * contract packs public properties into the launch intent and maps the finishing result code to a
 * PassportResult.
 */
package com.yandex.passport.internal.ui.sloth.plusdevices

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContract
import com.yandex.passport.api.ManagingPlusDevicesProperties
import com.yandex.passport.api.PassportResult
import com.yandex.passport.api.exception.GenericPassportException
import com.yandex.passport.api.exception.MasterTokenMissingException
import com.yandex.passport.api.exception.PassportErrorException
import com.yandex.passport.api.mapper.toPlusDevicesState
import com.yandex.passport.common.ui.compose.getParamsCatching
import com.yandex.passport.common.ui.compose.getThemeResolver
import com.yandex.passport.common.ui.compose.isPassportInDarkMode
import com.yandex.passport.common.ui.compose.theme.PassportTheme
import com.yandex.passport.common.ui.progress.ProgressProperties
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.properties.ManagingPlusDevicesPropertiesImpl
import com.yandex.passport.internal.properties.toManagingPlusDevicesProperties
import com.yandex.passport.internal.ui.ErrorDialogs

internal class ManagingPlusDevicesActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Parsing comes back as a Result, so missing or malformed extras are handled as a failure
        // instead of being read directly.
        val result = getParamsCatching(
            "PassportManagingPlusDevicesProperties",
            ManagingPlusDevicesPropertiesImpl.Companion::fromBundle,
        )

        // Returning here means no content is set and no component is built, so only the error
        // dialog is shown.
        result.exceptionOrNull()?.let { error ->
            ErrorDialogs.show(this, error)
            return
        }

        // getOrThrow cannot throw at this point because the failure case has already returned.
        val properties = result.getOrThrow().toPlusDevicesState()

        val theme = properties.theme

        // Both bars use the same resolver for the requested theme, so status and navigation bar
        // styling stay in sync.
        enableEdgeToEdge(
            statusBarStyle = getThemeResolver(theme),
            navigationBarStyle = getThemeResolver(theme),
        )

        val component = PassportProcessComponents.getPassportProcessGlobalComponent().createManagingPlusDevicesComponentBuilder()
            .setProperties(properties)
            .setProgressProperties(ProgressProperties.default)
            .setActivity(this)
            .build()

        setContent {
            PassportTheme(
                darkTheme = isPassportInDarkMode(theme),
                whiteLabel = component.isWhiteLabel()
            ) {
                ManagingPlusDevicesScreen(
                    component = component,
                    onExit = { finish() },
                    onResultCode = { code ->
                        setResult(code)
                        finish()
                    },
                )
            }
        }
    }

    internal class ManagingPlusDevicesContract : ActivityResultContract<ManagingPlusDevicesProperties, PassportResult>() {

        override fun createIntent(context: Context, input: ManagingPlusDevicesProperties): Intent {
            return Intent(context, ManagingPlusDevicesActivity::class.java).also {
                // The public properties are converted to the internal implementation and written
                // as extras, which onCreate reads back through fromBundle.
                it.putExtras(input.toManagingPlusDevicesProperties().toBundle())
            }
        }

        /**
         * Only the code is read and the intent is ignored. For example, 401 yields
         * Failure(MasterTokenMissingException) and 7 falls to the generic "Unexpected error"
         * failure.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): PassportResult {
            return when (resultCode) {
                RESULT_OK -> PassportResult.Success
                RESULT_CANCELED -> PassportResult.Cancelled
                1111 -> PassportResult.Failure(PassportErrorException())
                401 -> PassportResult.Failure(MasterTokenMissingException())
                else -> PassportResult.Failure(GenericPassportException("Unexpected error"))
            }
        }
    }
}
