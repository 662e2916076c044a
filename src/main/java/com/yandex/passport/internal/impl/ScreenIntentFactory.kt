package com.yandex.passport.internal.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.yandex.passport.api.AccountInfoParams
import com.yandex.passport.api.AccountRequestProperties
import com.yandex.passport.api.ActionRegistry
import com.yandex.passport.api.AuthResult
import com.yandex.passport.api.ExtrasProgressParams
import com.yandex.passport.api.FilteredUidParams
import com.yandex.passport.api.LoginProperties2
import com.yandex.passport.api.LoginResult2
import com.yandex.passport.api.MessageProperties
import com.yandex.passport.api.PassportEmptyProperties
import com.yandex.passport.api.PassportFlags
import com.yandex.passport.api.PassportIntentFactory
import com.yandex.passport.api.PassportLogoutProperties
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.SocialAuthParams
import com.yandex.passport.api.ThemedProgressParams
import com.yandex.passport.api.ThemedUidProgressParams
import com.yandex.passport.api.UidThemeParams
import com.yandex.passport.api.exception.UnsupportedDeprecatedActionException
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportLogoutPropertiesImpl
import com.yandex.passport.internal.properties.toAccountNotAuthorizedProperties
import com.yandex.passport.internal.properties.toAuthByQrProperties
import com.yandex.passport.internal.properties.toPassportDeleteAccountProperties
import com.yandex.passport.internal.properties.toSetCurrentAccountPropertiesAlt
import com.yandex.passport.internal.ui.AccountNotAuthorizedActivity
import com.yandex.passport.internal.ui.router.GlobalRouterActivity

/*
 * Written from its caller (BaseApiImpl): the intent factory and result contracts of the in-process API
 * (BaseApiImpl). They open the same two screens as the login launcher (LoginLauncherImpl): the
 * login router and the logout screen, named, with the properties as extras. The library's own
 * factory (IntentFactoryImpl) opens every screen through the global router; of the other screens it
 * names only the QR sign-in, the account-not-authorized, the set-current-account and the delete-account
 * screens are built, so the other calls stay unsupported here.
 */

/** The login intent; an account intent opens the login flow on that account, in its environment. */
internal object ScreenIntentFactory : PassportIntentFactory {

    override fun createLoginIntent(context: Context, properties: LoginProperties2): Intent =
        loginIntent(context, LoginProperties.from(properties))

    override fun createLogoutIntent(context: Context, properties: PassportLogoutProperties): Intent =
        Intent().setClassName(context, LoginLauncherImpl.LOGOUT_ACTIVITY)
            .putExtras(PassportLogoutPropertiesImpl.fromProperties(properties).toBundle())

    override fun createAccountIntent(context: Context, uid: PassportUid): Intent =
        loginIntent(context, LoginProperties.Builder().apply {
            filter = Filter.Builder().setEnvironment(PassportEnvironmentImpl.from(uid.environment)).build()
            this.uid = uid
        }.build())

    private fun loginIntent(context: Context, properties: LoginProperties): Intent =
        Intent().setClassName(context, LoginLauncherImpl.LOGIN_ROUTER_ACTIVITY).putExtras(properties.toBundle())

    /** The delete-account screen for the request's account, through the global router (as the library's own factory opens it). */
    override fun createRequestIntent(context: Context, params: AccountRequestProperties): Intent =
        GlobalRouterActivity.createDeleteAccountIntent(context, params.toPassportDeleteAccountProperties())

    override fun createUidThemeIntent(context: Context, params: UidThemeParams): Intent = unsupported("bindPhone")

    override fun createSocialAuthIntent(context: Context, params: SocialAuthParams): Intent = unsupported("socialBind")

    override fun createEmptyIntent(context: Context, params: PassportEmptyProperties): Intent = unsupported("getAccount")

    override fun createFilteredIntent(context: Context, params: FilteredUidParams): Intent = unsupported("socialApplicationBind")

    override fun createAccountInfoIntent(context: Context, params: AccountInfoParams): Intent = unsupported("turboAppAuth")

    override fun createUriIntent(context: Context, uri: Uri): Intent = unsupported("uri")

    override fun createProgressIntent(context: Context, params: ThemedProgressParams): Intent = unsupported("setCurrentAccount")

    override fun createExtrasProgressIntent(context: Context, params: ExtrasProgressParams): Intent = unsupported("userMenu")

    /** The set-current-account screen for the given account, through the global router (as the library's own factory opens it). */
    override fun createUidProgressIntent(context: Context, params: ThemedUidProgressParams): Intent =
        GlobalRouterActivity.createSetCurrentAccountIntent(context, params.toSetCurrentAccountPropertiesAlt())

    /** The QR sign-in, through the global router (as the library's own factory opens it). */
    override fun createFlagsIntent(context: Context, flagsParams: PassportFlags): Intent =
        GlobalRouterActivity.createIntent(context, flagsParams.toAuthByQrProperties())

    override fun createMessageIntent(context: Context, properties: MessageProperties): Intent =
        Intent(context, AccountNotAuthorizedActivity::class.java).putExtras(properties.toAccountNotAuthorizedProperties().toBundle())
}

/**
 * The login contract answers with a [LoginResult2]. The logout contract drops the account it
 * signed out ([onLoggedOut]) and answers with its uid; a cancelled or failed logout answers with
 * the [AuthResult] of its result code.
 */
internal class ScreenActionRegistry(private val onLoggedOut: (PassportUid) -> Unit) : ActionRegistry {

    override fun getLoginContract(): ActivityResultContract<LoginProperties2, LoginResult2> =
        object : ActivityResultContract<LoginProperties2, LoginResult2>() {
            override fun createIntent(context: Context, input: LoginProperties2): Intent =
                ScreenIntentFactory.createLoginIntent(context, input)

            override fun parseResult(resultCode: Int, intent: Intent?): LoginResult2 =
                LoginResult2.parseResultCode(resultCode, intent)
        }

    override fun getLogoutContract(): ActivityResultContract<PassportLogoutProperties, Any?> =
        object : ActivityResultContract<PassportLogoutProperties, Any?>() {
            private var loggingOut: PassportUid? = null

            override fun createIntent(context: Context, input: PassportLogoutProperties): Intent {
                loggingOut = input.uid
                return ScreenIntentFactory.createLogoutIntent(context, input)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Any? {
                val uid = loggingOut
                loggingOut = null
                if (resultCode != Activity.RESULT_OK) return AuthResult.parse(resultCode, intent)
                uid?.let(onLoggedOut)
                return uid
            }
        }

    override fun getChangeContract(): ActivityResultContract<*, *> = unsupported("change")

    override fun getUidContract(): ActivityResultContract<*, *> = unsupported("uid")

    override fun getSocialContract(): ActivityResultContract<*, *> = unsupported("social")

    override fun getFilteredContract(): ActivityResultContract<*, *> = unsupported("filtered")

    override fun getAccountInfoContract(): ActivityResultContract<*, *> = unsupported("accountInfo")

    override fun getProgressContract(): ActivityResultContract<*, *> = unsupported("progress")

    override fun getExtrasProgressContract(): ActivityResultContract<*, *> = unsupported("extrasProgress")

    override fun getUidProgressContract(): ActivityResultContract<*, *> = unsupported("uidProgress")

    override fun getFlagsContract(): ActivityResultContract<*, *> = unsupported("flags")

    override fun getUriContract(): ActivityResultContract<*, *> = unsupported("uri")

    override fun getMessageContract(): ActivityResultContract<*, *> = unsupported("message")

    override fun getEmptyContract(): ActivityResultContract<*, *> = unsupported("empty")

    override fun getUidThemeContract(): ActivityResultContract<*, *> = unsupported("uidTheme")

    override fun getAccountRequestContract(): ActivityResultContract<*, *> = unsupported("accountRequest")

    override fun getSocialAuthContract(): ActivityResultContract<*, *> = unsupported("socialAuth")
}

private fun unsupported(action: String): Nothing = throw UnsupportedDeprecatedActionException(action)
