package com.yandex.passport.internal.ui.social.gimap

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.yandex.passport.api.LoginResult2
import com.yandex.passport.api.toActivityResult
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.properties.LoginProperties

/**
 * Written from its built caller (the login router's view model): the sign-in to a mail box on
 * another provider's IMAP/SMTP server, started with the login properties and the stored account
 * it signs in again, if any.
 *
 * Its screens (the identifier, IMAP and SMTP fragments over [GimapBase]) are not built yet, so the
 * activity answers at once with a failed [LoginResult2], the answer its starter reads, rather than
 * showing an empty window.
 */
internal class MailGIMAPActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoginProperties.fromBundle(checkNotNull(intent.extras) { "Mail server sign-in started without LoginProperties" })
        val activityResult = LoginResult2.FailedWithException(
            IllegalStateException("The mail server sign-in screens are not assembled")
        ).toActivityResult()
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
