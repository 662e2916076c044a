/*
 * Performs a one-shot save of password credentials. The launching intent carries the credentials
 * as extras, which are parsed back and passed to saveCredentials through the process-wide manager.
 * The activity then finishes whether or not anything was parsed or saved.
 */
package com.yandex.passport.internal.sloth.credentialmanager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.android.createIntent
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface.CredentialData

internal class SaveCredentialManagerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pm = PassportProcessComponents.getPassportProcessGlobalComponent()
        val credentialManager =
            pm.credentialManagerInterface
        credentialManager.bindActivity(this)
        // The safe cast turns a response variant, or extras that don't parse, into null, and no
        // save is attempted.
        val credentials =
            CredentialData.CredentialParser.parse(intent) as? CredentialData.PasswordCredentials
        lifecycleScope.launch {
            credentials?.let {
                credentialManager.saveCredentials(
                    it,
                    GoogleCredentialManagerImpl.Companion.CredentialManagerPlace.AutoLogin
                )
            }
            // Finishing follows the suspended save, so the activity stays open until
            // saveCredentials returns. The Boolean it returns does not change this path.
            finish()
        }
    }

    companion object {
        fun createIntent(context: Context, credentials: CredentialData.PasswordCredentials): Intent =
            context.createIntent(
                SaveCredentialManagerActivity::class.java,
                Bundle().apply { putAll(credentials.toBundle()) }
            ).apply {
                // This flag lets the activity start from a non-activity context, such as an
                // application context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
    }
}
