package com.yandex.passport.internal.ui.domik

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.yandex.passport.AppResources
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.api.exception.PassportException
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.account.ModernAccountBundles
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.base.BackStackActivity
import com.yandex.passport.internal.ui.base.ShowFragmentInfo
import com.yandex.passport.internal.ui.domik.di.DomikActivityModule
import com.yandex.passport.internal.ui.domik.di.DomikComponent
import com.yandex.passport.internal.ui.domik.identifier.CredentialManagerFragment
import com.yandex.passport.internal.ui.domik.samlsso.SamlSsoAuthListener
import com.yandex.passport.internal.ui.social.SocialAuthDelegate
import com.yandex.passport.internal.ui.social.SocialAuthView

/**
 * The host of the sign-in screens: it builds their graph, lets [DomikRouter] pick the first screen
 * from its extras, shows the screens the shared [DomikViewModel] asks for on its back stack, and
 * ends with the sign-in result (RESULT_OK with the result's bundle) or cancelled.
 */
internal class DomikActivity :
    BackStackActivity(),
    DomikComponentProvider,
    SamlSsoAuthListener,
    SocialAuthView,
    SocialAuthDelegate {

    private lateinit var component: DomikComponent

    private lateinit var commonViewModel: DomikViewModel

    override fun getDomikComponent(): DomikComponent = component

    override fun onCreate(savedInstanceState: Bundle?) {
        val extras = checkNotNull(intent.extras) { "DomikActivity needs its extras; use createIntent" }
        val loginProperties = LoginProperties.fromBundle(extras)
        commonViewModel = ViewModelProvider(this).get(DomikViewModel::class.java)
        component = PassportProcessComponents.getPassportProcessGlobalComponent()
            .createDomikComponent(DomikActivityModule(this, loginProperties, commonViewModel))
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = AppResources.PassportIds.container })

        commonViewModel.errorFragmentEvent.observe(this) { info -> showFragment(info as ShowFragmentInfo) }
        commonViewModel.closeEvent.observe(this) { result -> finishWithResult(result as DomikResult) }
        commonViewModel.unknownErrorEvent.observe(this) { error ->
            setResult(Activity.RESULT_CANCELED, Intent().putExtra(KEY_ERROR, error as PassportException))
            finish()
        }

        // The first screen is picked once; a recreated activity has its back stack back.
        if (savedInstanceState == null) {
            // The view-less credential-manager step takes the router's finished sign-in (nextEvent), saves
            // its credentials and closes with the result (closeEvent).
            supportFragmentManager.beginTransaction()
                .add(CredentialManagerFragment.newInstance(AuthTrack.create(loginProperties)), CredentialManagerFragment.TAG)
                .commitNow()
            component.getDomikRouter().handleArguments(
                extras,
                extras.getParcelable<DomikExternalAuthRequest>(KEY_EXTERNAL_AUTH_REQUEST),
            )
        }
    }

    private fun finishWithResult(result: DomikResult) {
        setResult(Activity.RESULT_OK, Intent().putExtras(result.toBundle()))
        finish()
    }

    override fun onAccountReceived(authTrack: AuthTrack?, account: ModernAccount) {
        component.getDomikRouter().finishAuth(
            authTrack,
            DomikResult.DomikResultFactory.create(account, null, PassportLoginAction.PASSWORD),
        )
    }

    override fun showAccount(modernAccount: ModernAccount) {
        component.getDomikRouter().finishAuth(
            null,
            DomikResult.DomikResultFactory.create(modernAccount, null, PassportLoginAction.EMPTY),
        )
    }

    override fun startAuth(
        flag: Boolean,
        socialConfiguration: SocialConfiguration,
        extraFlag: Boolean,
        modernAccount: ModernAccount?,
    ) {
        component.getDomikRouter().showSocial(flag, socialConfiguration, extraFlag, modernAccount)
    }

    /** A cancelled social sign-in goes back to the screen before it, or ends the sign-in. */
    override fun onCancel() {
        onBackPressed()
    }

    companion object {
        private const val KEY_EXTERNAL_AUTH_REQUEST = "external-auth-request"
        private const val KEY_FORCE_NATIVE = "force-native"
        private const val KEY_ERROR = "exception"

        /**
         * The keys of relogin and account changing are the ones [DomikRouter.handleArguments]
         * reads; the selected account is put as the master account of the extras.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            properties: LoginProperties,
            masterAccounts: List<ModernAccount>,
            selectedAccount: ModernAccount?,
            relogin: Boolean,
            accountChangeAllowed: Boolean,
            externalAuthRequest: DomikExternalAuthRequest?,
            forceNative: Boolean,
        ): Intent = Intent(context, DomikActivity::class.java)
            .putExtras(properties.toBundle())
            .putExtras(ModernAccountBundles.accountsToBundle(masterAccounts))
            .apply { if (selectedAccount != null) putExtras(ModernAccountBundles.masterAccountToBundle(selectedAccount)) }
            .putExtra("is_relogin", relogin)
            .putExtra("is_account_changing_allowed", accountChangeAllowed)
            .putExtra(KEY_EXTERNAL_AUTH_REQUEST, externalAuthRequest)
            .putExtra(KEY_FORCE_NATIVE, forceNative)
    }
}
