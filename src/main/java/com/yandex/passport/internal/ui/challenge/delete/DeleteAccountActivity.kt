/*
 * Runs the delete-account flow started by an intent. It reads the public properties from the
 * intent extras and maps them into the internal DeleteAccountProperties. It then builds the
 * screen's dependency component and shows DeleteAccountScreen in the Passport theme. The screen's
 * final state picks the activity result and finishes the activity.
 */
package com.yandex.passport.internal.ui.challenge.delete

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.yandex.passport.api.mapper.toAppTheme
import com.yandex.passport.api.mapper.toCommonProgressProperties
import com.yandex.passport.common.ui.compose.getParamsCatching
import com.yandex.passport.common.ui.compose.getThemeResolver
import com.yandex.passport.common.ui.compose.isPassportInDarkMode
import com.yandex.passport.common.ui.compose.theme.PassportTheme
import com.yandex.passport.internal.account.toUid
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.properties.PassportDeleteAccountPropertiesImpl
import com.yandex.passport.internal.ui.challenge.finishWithResult
import com.yandex.passport.internal.ui.challenge.finishWithThrowable
import com.yandex.passport.internal.uid.PassportUidBundles

/**
 * The delete-account screen for the account of its [PassportDeleteAccountPropertiesImpl]: RESULT_OK
 * with the account's uid once it is deleted, RESULT_CANCELED when the user backs out, 13 with the
 * error otherwise.
 */
internal class DeleteAccountActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the extras cannot be read into properties, the activity finishes with that error
        // before any UI is set.
        val properties = getParamsCatching("PassportDeleteAccountProperties", PassportDeleteAccountPropertiesImpl.Companion::fromBundle)
            .getOrElse {
                finishWithThrowable(it)
                return
            }
        // The uid, progress properties and theme are converted to the internal types. The headers
        // are passed through unchanged.
        val deleteProperties = DeleteAccountProperties(
            uid = properties.uid.toUid(),
            progressProperties = properties.progressProperties.toCommonProgressProperties(),
            theme = properties.theme.toAppTheme(),
            headers = properties.headers,
        )
        // The same theme resolver is given to both system bars, so they follow the screen's light
        // or dark theme.
        enableEdgeToEdge(getThemeResolver(deleteProperties.theme), getThemeResolver(deleteProperties.theme))

        // A new component is built on every onCreate, so a recreated activity gets fresh
        // dependencies.
        val component = DeleteDependenciesComponentImpl.Builder(PassportProcessComponents.getPassportProcessGlobalComponent())
            .setActivity(this)
            .setDeleteAccountProperties(deleteProperties)
            .build()

        setContent {
            // Dark mode follows the requested theme. White-label mode comes from the process-wide
            // properties through the component.
            PassportTheme(isPassportInDarkMode(deleteProperties.theme), component.isWhiteLabel()) {
                DeleteAccountScreen(component = component) { result ->
                    when (result) {
                        // The uid placed in the result bundle is the one from the incoming
                        // properties, not one read back from the store.
                        DeleteAccountState.Deleted ->
                            finishWithResult(RESULT_OK, PassportUidBundles.toBundle(properties.uid))
                        is DeleteAccountState.FailedWithException -> finishWithThrowable(result.throwable)
                        else -> {
                            // Every other final state, such as Idle after the page or dialog is
                            // closed, ends with RESULT_CANCELED and no data.
                            setResult(RESULT_CANCELED)
                            finish()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Puts the properties bundle into the extras, where onCreate reads it back.
         */
        fun createIntent(context: Context, properties: PassportDeleteAccountPropertiesImpl): Intent =
            Intent(context, DeleteAccountActivity::class.java).putExtras(properties.toBundle())
    }
}
