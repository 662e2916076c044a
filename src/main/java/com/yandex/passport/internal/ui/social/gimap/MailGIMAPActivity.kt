package com.yandex.passport.internal.ui.social.gimap

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.passport.AppResources
import com.yandex.passport.api.LoginResult2
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.api.toActivityResult
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.ModernAccountMapper
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.account.implToEnvironment
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.base.BackStackActivity
import com.yandex.passport.internal.ui.base.ShowFragmentInfo

/**
 * Written from its built caller (the login router's view model) and its screens: the sign-in to a
 * mail box on another provider's IMAP/SMTP server, started with the login properties and the
 * stored account it signs in again, if any. The screens (the e-mail step, then the IMAP and SMTP
 * settings) share the [ReaderViewModel]; the account signed in ends the activity with
 * [LoginResult2.LoggedIn]. An address of a provider that signs in another way ends it with a
 * failure naming that provider.
 */
internal class MailGIMAPActivity : BackStackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val loginProperties = LoginProperties.fromBundle(checkNotNull(intent.extras) { "Mail server sign-in started without LoginProperties" })
        @Suppress("DEPRECATION")
        val selectedAccount = intent.getParcelableExtra<ModernAccount>(KEY_SELECTED_ACCOUNT)
        val component = PassportProcessComponents.getPassportProcessGlobalComponent()
        // Made before the fragments come back (super.onCreate), which take it from the activity.
        val readerViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ReaderViewModel(
                loginProperties.filter.primaryEnvironment.implToEnvironment(),
                GimapTrack.create(selectedAccount?.userInfo?.nativeDefaultEmail ?: loginProperties.loginHint),
                component.accountsUpdater,
            ) as T
        }).get(ReaderViewModel::class.java)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = AppResources.PassportIds.container })

        readerViewModel.accountEvent.observe(this) { account -> finishWithAccount(account) }
        readerViewModel.providerEvent.observe(this) { provider -> onProviderDetected(provider) }
        if (savedInstanceState == null) {
            showFragment(ShowFragmentInfo({ GimapIdentifierFragment.newInstance() }, GimapIdentifierFragment.TAG, false))
        }
    }

    fun openImapSettings() {
        showFragment(ShowFragmentInfo({ GimapImapFragment.newInstance() }, GimapImapFragment.TAG, true))
    }

    fun openSmtpSettings() {
        showFragment(ShowFragmentInfo({ GimapSmtpFragment.newInstance() }, GimapSmtpFragment.TAG, true))
    }

    /** An address of no known provider signs in by its servers; one of a known provider, through that provider. */
    private fun onProviderDetected(provider: MailProvider) {
        if (provider == MailProvider.OTHER) {
            openImapSettings()
            return
        }
        finishWith(LoginResult2.FailedWithException(IllegalStateException("The mailbox signs in through ${provider.passportSocialConfiguration}")))
    }

    private fun finishWithAccount(account: ModernAccount) {
        finishWith(
            LoginResult2.LoggedIn(
                UidMapper.toPassportUidImpl(account.uid),
                ModernAccountMapper.toPassportAccount(account),
                PassportLoginAction.PASSWORD,
                null,
            )
        )
    }

    private fun finishWith(result: LoginResult2) {
        val activityResult = result.toActivityResult()
        setResult(activityResult.resultCode, activityResult.data)
        finish()
    }

    companion object {
        private const val KEY_SELECTED_ACCOUNT = "passport-gimap-selected-account"

        fun createIntent(context: Context, loginProperties: LoginProperties, selectedAccount: ModernAccount?): Intent =
            Intent(context, MailGIMAPActivity::class.java)
                .putExtras(loginProperties.toBundle())
                .putExtra(KEY_SELECTED_ACCOUNT, selectedAccount)
    }
}
