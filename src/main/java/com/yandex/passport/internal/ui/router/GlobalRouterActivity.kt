package com.yandex.passport.internal.ui.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.common.ui.compose.isPassportInDarkMode
import com.yandex.passport.common.ui.compose.theme.PassportTheme
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.properties.AuthByQrProperties
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportDeleteAccountPropertiesImpl
import com.yandex.passport.internal.properties.SetCurrentAccountPropertiesImpl
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentComposeScreen
import com.yandex.passport.internal.ui.challenge.changecurrent.toSetCurrentAccountProperties
import com.yandex.passport.internal.ui.challenge.delete.DeleteAccountActivity
import com.yandex.passport.internal.ui.challenge.finishWithResult
import com.yandex.passport.internal.ui.challenge.finishWithThrowable
import com.yandex.passport.internal.uid.PassportUidBundles
import com.yandex.passport.internal.util.startActivitySafely
import com.yandex.passport.internal.ui.tv.AuthInWebViewActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Written from its built caller (the login router's view model, for hosts that prefer the sign-in
 * in a web view): the library's router for the flows the public intent factory starts; here the
 * sign-in by QR code, started with its [AuthByQrProperties], and the sign-in flow (below).
 *
 * It opens the QR sign-in screen (ui.tv's AuthInWebViewActivity) with the same properties and hands
 * that screen's result straight back to its starter; the delete-account screen the same way.
 *
 * Started with [LoginProperties] (the public login intent, the account-not-authorized screen, the
 * auth-sdk and auth-by-track screens), it lets [LoginRouterViewModel] choose the sign-in screen and
 * opens that one the same way.
 */
internal class GlobalRouterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = checkNotNull(intent.extras) { "Global router started without properties" }
        if (LoginProperties.hasProperties(extras)) {
            routeLogin(LoginProperties.fromBundle(extras), savedInstanceState == null)
            return
        }
        if (extras.getString(KEY_ROUTE_NAME) == ROUTE_SET_CURRENT_ACCOUNT) {
            showSetCurrentAccount(SetCurrentAccountPropertiesImpl.fromBundle(extras))
            return
        }
        if (extras.getString(KEY_ROUTE_NAME) == ROUTE_DELETE_ACCOUNT) {
            startActivity(
                DeleteAccountActivity.createIntent(this, PassportDeleteAccountPropertiesImpl.fromBundle(extras))
                    .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            )
            finish()
            return
        }
        val properties = AuthByQrProperties.fromBundle(extras)
        startActivity(
            Intent(this, AuthInWebViewActivity::class.java)
                .putExtras(properties.toBundle())
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        )
        finish()
    }

    /**
     * The router's view model emits one route per start; it is collected before the start so none is
     * lost, and collected again (without a new start) by a recreated router.
     */
    private fun routeLogin(loginProperties: LoginProperties, isFirstStart: Boolean) {
        val viewModel by viewModels<LoginRouterViewModel>()
        lifecycleScope.launch {
            val route = viewModel.resultFlow.first()
            startActivity(viewModel.createIntent(this@GlobalRouterActivity, route).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
            finish()
        }
        if (isFirstStart) viewModel.start(this, loginProperties)
    }

    /**
     * The set-current-account challenge screen: RESULT_OK with the account's uid once it is the
     * current one, 6 (dismissed) when the challenge did not pass, 13 with the error otherwise.
     */
    private fun showSetCurrentAccount(properties: SetCurrentAccountPropertiesImpl) {
        val screenProperties = properties.toSetCurrentAccountProperties()
        setContent {
            PassportTheme(isPassportInDarkMode(screenProperties.theme)) {
                SetCurrentComposeScreen(
                    properties = screenProperties,
                    onExit = { isSuccess ->
                        val uid = screenProperties.uid.takeIf { isSuccess == true }
                        finishWithResult(
                            resultCode = if (uid != null) RESULT_OK else 6,
                            result = uid?.let { PassportUidBundles.toBundle(UidMapper.toPassportUidImpl(it)) },
                        )
                    },
                    onOpenExternalUrl = { url -> startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(url))) },
                    onError = { error -> finishWithThrowable(error) },
                )
            }
        }
    }

    companion object {
        private const val ROUTE_SET_CURRENT_ACCOUNT = "SetCurrentAccount"
        private const val ROUTE_DELETE_ACCOUNT = "DeleteAccount"
        private const val KEY_OPERATION_FROM_UI = "passport-router-operation-from-ui"
        private const val KEY_ROUTE_NAME = "passport-router-route-name"

        fun createIntent(context: Context, properties: AuthByQrProperties): Intent =
            Intent(context, GlobalRouterActivity::class.java).putExtras(properties.toBundle())

        /** The set-current-account challenge screen for [properties]' account. */
        fun createSetCurrentAccountIntent(context: Context, properties: SetCurrentAccountPropertiesImpl): Intent =
            Intent(context, GlobalRouterActivity::class.java)
                .putExtras(properties.toBundle())
                .putExtra(KEY_ROUTE_NAME, ROUTE_SET_CURRENT_ACCOUNT)

        /** The delete-account screen for [properties]' account; its result goes straight back to the starter. */
        fun createDeleteAccountIntent(context: Context, properties: PassportDeleteAccountPropertiesImpl): Intent =
            Intent(context, GlobalRouterActivity::class.java)
                .putExtras(properties.toBundle())
                .putExtra(KEY_ROUTE_NAME, ROUTE_DELETE_ACCOUNT)

        /**
         * The sign-in flow for [loginProperties]; [operationFromUi] and [routeName] (the public API's
         * "Login"/"BindPhone") say where the request came from, [extras] go along with the properties.
         */
        fun createIntent(
            context: Context,
            loginProperties: LoginProperties,
            operationFromUi: Boolean = true,
            routeName: String? = null,
            extras: Bundle? = null,
        ): Intent = Intent(context, GlobalRouterActivity::class.java).apply {
            extras?.let { putExtras(it) }
            putExtras(loginProperties.toBundle())
            putExtra(KEY_OPERATION_FROM_UI, operationFromUi)
            routeName?.let { putExtra(KEY_ROUTE_NAME, it) }
        }
    }
}
