/*
 * Shows a logout bottom sheet that can log the account out, delete it, or cancel, and passes the
 * chosen child flow's outcome back as this activity's own result. onCreate reads the logout
 * properties from the intent, builds the UI state and a DI component, and sets the Compose
 * content. The sheet's callbacks then pick a child activity by feature flag and start it through
 * one of four result launchers. Those results come back to onLogoutResult or onDeleteResult, which
 * clear resultPending and finish this activity.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContract
import com.yandex.passport.api.PassportDeleteResult
import com.yandex.passport.api.toOutMessage
import com.yandex.passport.common.ui.compose.getParamsCatching
import com.yandex.passport.common.ui.compose.getThemeResolver
import com.yandex.passport.common.ui.compose.isPassportInDarkMode
import com.yandex.passport.common.ui.compose.theme.PassportTheme
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.properties.PassportDeleteAccountPropertiesImpl
import com.yandex.passport.internal.properties.PassportLogoutPropertiesImpl
import com.yandex.passport.internal.ui.OutMessageCompanion
import com.yandex.passport.internal.ui.challenge.delete.DeleteAccountActivity
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverActivity
import com.yandex.passport.internal.ui.challenge.logout.LogoutActivity
import com.yandex.passport.internal.ui.challenge.logout.LogoutBehaviour
import com.yandex.passport.internal.ui.challenge.logout.LogoutComposeActivity
import com.yandex.passport.internal.ui.challenge.logout.LogoutUiStateFactory

internal class LogoutBottomSheetComposeActivity : ComponentActivity() {

    /**
     * Starts true and turns false only just before finishing with a child's final outcome. A
     * logout result always clears it, and a delete result clears it unless cancelled. Its current
     * value is handed to the sheet content.
     */
    private var resultPending = true

    /**
     * All launchers are registered as field initializers, before onCreate runs, because the
     * Activity Result API throws if registration happens after the activity has started.
     */
    private val logoutLauncher = registerForActivityResult(
        LogoutContract()
    ) {
        onLogoutResult(it)
    }

    private val logoutComposeLauncher = registerForActivityResult(
        LogoutComposeContract()
    ) {
        onLogoutResult(it)
    }

    private val deleteForeverLauncher = registerForActivityResult(
        DeleteForeverContract()
    ) {
        onDeleteResult(it)
    }

    private val deleteAccountLauncher = registerForActivityResult(
        DeleteAccountActivity.DeleteAccountContract()
    ) {
        onDeleteResult(it)
    }

    /**
     * The status is the child activity's raw result code. Both logout contracts return resultCode
     * unchanged from parseResult, so it reaches the caller as is.
     */
    private fun onLogoutResult(status: Int) {
        resultPending = false
        OutMessageCompanion.finishWithResultCode(this, status)
    }

    private fun onDeleteResult(result: PassportDeleteResult) {
        // A cancelled deletion keeps the bottom sheet open.
        if (result != PassportDeleteResult.Cancelled) {
            resultPending = false
            // Any non-cancelled outcome is turned into an out message by toOutMessage, so success
            // and failure both end this activity.
            OutMessageCompanion.finishWithOutMessage(this, toOutMessage(result))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getParamsCatching yields a Result. If the properties cannot be read, the activity
        // finishes with that error and no content is ever set.
        getParamsCatching("PassportLogoutProperties", PassportLogoutPropertiesImpl.Companion::fromBundle).fold(
            onSuccess = { properties ->
                val params = LogoutUiStateFactory.create(properties)
                val navigationBarStyle = getThemeResolver(params.theme)
                val statusBarStyle = getThemeResolver(params.theme)
                enableEdgeToEdge(statusBarStyle, navigationBarStyle)
                val logoutBottomSheetComponent = PassportProcessComponents.getPassportProcessGlobalComponent()
                    .createLogoutBottomSheetComposeComponentBuilder()
                    .setProperties(params)
                    .build()
                setContent {
                    PassportTheme(darkTheme = isPassportInDarkMode(params.theme)) {
                        // The callbacks capture the built component and the original properties,
                        // so later flag lookups and child launches use the same objects the sheet
                        // was created with.
                        LogoutBottomSheetContent(
                            component = logoutBottomSheetComponent,
                            resultPending = resultPending,
                            onError = ::handleError,
                            onLogout = { logoutBehaviour ->
                                handleLogout(
                                    component = logoutBottomSheetComponent,
                                    properties = properties,
                                    behaviour = logoutBehaviour
                                )
                            },
                            onDeleteAccount = { handleDeleteAccount(logoutBottomSheetComponent, properties) },
                            onCancel = ::finishWithCancel,
                        )
                    }
                }
            },
            onFailure = { error ->
                OutMessageCompanion.finishWithError(this, error)
            },
        )
    }

    private fun handleError(error: Throwable) {
        OutMessageCompanion.finishWithError(this, error)
    }

    private fun handleLogout(
        component: LogoutBottomSheetComposeComponent,
        properties: PassportLogoutPropertiesImpl,
        behaviour: LogoutBehaviour,
    ) {
        // The flag is read on every logout request rather than once in onCreate, so each tap uses
        // the value current at that moment.
        val isNewLogoutFlow: Boolean = component.getFlagRepository().get(FeatureFlags.newLogoutFlow)
        val launcher = if (isNewLogoutFlow) {
            logoutComposeLauncher
        } else {
            logoutLauncher
        }
        // Both logout contracts take the same (properties, behaviour) pair, so one launch call
        // works for whichever launcher was chosen.
        launcher.launch(
            properties to behaviour
        )
    }

    private fun handleDeleteAccount(
        component: LogoutBottomSheetComposeComponent,
        params: PassportLogoutPropertiesImpl,
    ) {
        // The new-or-old choice for account deletion is made per tap in the same way, using the
        // newDeleteAccount flag.
        val isNewDeleteAccount: Boolean = component.getFlagRepository().get(FeatureFlags.newDeleteAccount)
        val launcher = if (isNewDeleteAccount) {
            deleteAccountLauncher
        } else {
            deleteForeverLauncher
        }
        // The deletion properties are built from four fields of the logout properties: uid,
        // progressProperties, source and canLogoutOnDevice.
        launcher.launch(
            PassportDeleteAccountPropertiesImpl(
                uid = params.uid,
                progressProperties = params.progressProperties,
                source = params.source,
                canLogoutOnDevice = params.canLogoutOnDevice,
            )
        )
    }

    private fun finishWithCancel() {
        // This is the only path that returns a bare result code (4) with no out message. The other
        // paths go through OutMessageCompanion.
        setResult(4)
        finish()
    }

    /**
     * The intent comes from LogoutComposeActivity.createIntent, and the child's result code is
     * passed through with its intent data ignored.
     */
    private class LogoutComposeContract : ActivityResultContract<Pair<PassportLogoutPropertiesImpl, LogoutBehaviour>, Int>() {
        override fun createIntent(context: Context, input: Pair<PassportLogoutPropertiesImpl, LogoutBehaviour>): Intent {
            return LogoutComposeActivity.createIntent(context, input.first, input.second)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Int {
            return resultCode
        }
    }

    /**
     * This mirrors LogoutComposeContract but targets LogoutActivity, which is used when the
     * newLogoutFlow flag is off.
     */
    private class LogoutContract : ActivityResultContract<Pair<PassportLogoutPropertiesImpl, LogoutBehaviour>, Int>() {
        override fun createIntent(context: Context, input: Pair<PassportLogoutPropertiesImpl, LogoutBehaviour>): Intent {
            return LogoutActivity.createIntent(context, input.first, input.second)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Int {
            return resultCode
        }
    }

    /**
     * PassportDeleteResult.parse reads both the result code and the intent. This contract is used
     * when newDeleteAccount is off, while the new flow uses the contract supplied by
     * DeleteAccountActivity.
     */
    private class DeleteForeverContract : ActivityResultContract<PassportDeleteAccountPropertiesImpl, PassportDeleteResult>() {
        override fun createIntent(context: Context, input: PassportDeleteAccountPropertiesImpl): Intent {
            return DeleteForeverActivity.createIntent(context, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): PassportDeleteResult {
            return PassportDeleteResult.parse(resultCode, intent)
        }
    }
}
