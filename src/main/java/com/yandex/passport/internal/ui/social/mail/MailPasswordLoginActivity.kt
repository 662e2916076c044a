/*
 * Hosts the mail-password login fragment and hands the signed-in account back to the caller as an
 * activity result. A caller builds the launch intent with createIntent, which packs the login
 * properties and an optional suggested login. onCreate reads them back, applies the theme and adds
 * the fragment. When the fragment reports success through finishWithAccount, the activity fills a
 * result intent with the uid, account type and name and finishes with RESULT_OK.
 */
package com.yandex.passport.internal.ui.social.mail

import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.yandex.passport.AppResources
import com.yandex.passport.internal.AccountTypes
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.BaseActivity
import com.yandex.passport.internal.ui.util.ThemeUtil
import com.yandex.passport.internal.uid.UidBundles

/**
 * Контейнер фрагмента [MailPasswordFragment].
 */
class MailPasswordLoginActivity : BaseActivity(), MailPasswordFragment.Callbacks {

    private lateinit var loginProperties: LoginProperties

    override fun onCreate(savedInstanceState: Bundle?) {
        val arguments = intent.extras
        // The !! throws if the activity is started without extras, so it must be launched with an
        // intent that carries a LoginProperties bundle, as createIntent builds.
        loginProperties = LoginProperties.fromBundle(arguments!!)
        // The theme is set before super.onCreate and setContentView so that the inflated layout
        // uses it.
        setTheme(ThemeUtil.getThemeResId(loginProperties.theme, this))
        super.onCreate(savedInstanceState)
        setContentView(AppResources.layout.passport_activity_rambler_login)
        setSupportActionBar(findViewById<Toolbar>(AppResources.PassportIds.toolbar))
        // On recreation the fragment manager restores the existing fragment, so it is added only
        // on first creation to keep the restored state.
        if (savedInstanceState == null) {
            val suggestedLogin = intent.getStringExtra(SUGGESTED_LOGIN)
            supportFragmentManager.beginTransaction()
                .replace(
                    AppResources.PassportIds.container,
                    MailPasswordFragment.newInstance(loginProperties, suggestedLogin),
                    TAG
                )
                .commit()
        }
    }

    override fun finishWithAccount(account: ModernAccount) {
        val intent = Intent()
        val bundle = Bundle()
        // The type is always the default account type and is not read from the account.
        bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, AccountTypes.getDefaultAccountType())
        bundle.putString(AccountManager.KEY_ACCOUNT_NAME, account.accountName)
        intent.putExtras(UidBundles.toBundle(account.uid))
        // Both bundles are merged into the same extras, so a key present in both would keep the
        // value from this second bundle.
        intent.putExtras(bundle)
        setResult(RESULT_OK, intent)
        finish()
    }

    companion object {

        private const val SUGGESTED_LOGIN = "suggested-login"

        private val TAG: String = MailPasswordLoginActivity::class.java.simpleName

        fun createIntent(context: Context, properties: LoginProperties, suggestedLogin: String?): Intent =
            Intent(context, MailPasswordLoginActivity::class.java).apply {
                putExtras(properties.toBundle())
                // suggestedLogin may be null, and in that case getStringExtra in onCreate returns
                // null.
                putExtra(SUGGESTED_LOGIN, suggestedLogin)
            }
    }
}
