/*
 * Shows the logout web challenge as a Compose screen and reports the outcome to the caller as an
 * activity result. onCreate reads the logout properties from the intent extras and finishes with
 * the error if they cannot be read. Otherwise it derives a UI state, builds a logout component
 * from the uid, theme, progress properties and behaviour, and hands that component to
 * LogoutComposeScreen. The screen's callbacks finish the activity with a uid bundle, a failure
 * code or an exception. createIntent merges the properties and behaviour into one extras bundle,
 * which is where onCreate reads both from.
 */
package com.yandex.passport.internal.ui.challenge.logout

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import app.android.createIntent
import com.yandex.passport.common.ui.compose.getParamsCatching
import com.yandex.passport.common.ui.compose.getThemeResolver
import com.yandex.passport.common.ui.compose.isPassportInDarkMode
import com.yandex.passport.common.ui.compose.theme.PassportTheme
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.properties.PassportLogoutPropertiesImpl
import com.yandex.passport.internal.ui.challenge.finishWithException
import com.yandex.passport.internal.ui.challenge.finishWithResult
import com.yandex.passport.internal.ui.challenge.finishWithThrowable
import com.yandex.passport.internal.uid.PassportUidBundles
import com.yandex.passport.internal.util.startActivitySafely

internal class LogoutComposeActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val properties = getParamsCatching("LogoutProperties", PassportLogoutPropertiesImpl.Companion::fromBundle)
            .getOrElse {
                // A ComponentActivity must still call super.onCreate before finishing, even when
                // startup fails, or Android throws on creation.
                super.onCreate(savedInstanceState)
                finishWithThrowable(it)
                return
            }

        val uiState = LogoutUiStateFactory.create(properties)

        // The same theme resolver is passed for the status bar and the navigation bar, so both
        // follow the theme in the logout properties.
        enableEdgeToEdge(
            getThemeResolver(uiState.theme),
            getThemeResolver(uiState.theme)
        )
        super.onCreate(savedInstanceState)

        val logoutBehaviour = intent.extras?.let(LogoutBehaviour.Companion::fromBundle)

        val component = PassportProcessComponents.getPassportProcessGlobalComponent()
            .createLogoutComposeComponentBuilder()
            .setUid(uiState.uid)
            .setTheme(uiState.theme)
            .setProgressProperties(uiState.progressProperties)
            .setLogoutBehaviour(logoutBehaviour ?: LogoutBehaviour.DROP_CLIENT_TOKEN)
            .build()

        setContent {
            PassportTheme(isPassportInDarkMode(uiState.theme), component.isWhiteLabel()) {
                // onExit maps the screen's result: true gives RESULT_OK plus the uid as a bundle,
                // while false or null gives result code 6 with no bundle. If the uid cannot be
                // mapped, the code is still RESULT_OK but the result is null.
                LogoutComposeScreen(
                    component = component,
                    onExit = { isSuccess ->
                        val uid = uiState.uid.takeIf { isSuccess == true }
                        finishWithResult(
                            resultCode = if (uid != null) RESULT_OK else 6,
                            result = uid
                                ?.let { UidMapper.toPassportUidImpl(it)?.let(PassportUidBundles::toBundle) },
                        )
                    },
                    onOpenExternalUrl = { url ->
                        startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    },
                    onError = { error ->
                        finishWithException(error)
                    }
                )
            }
        }
    }

    companion object {
        fun createIntent(
            context: Context,
            properties: PassportLogoutPropertiesImpl,
            behaviour: LogoutBehaviour,
        ): Intent = context.createIntent(
            LogoutComposeActivity::class.java,
            Bundle().apply {
                // Both bundles are copied into one, in order, so a key present in both keeps the
                // behaviour bundle's value.
                arrayOf(properties.toBundle(), behaviour.toBundle()).forEach { putAll(it) }
            },
        )
    }
}
