/*
 * Runs a silent credential-manager sign-in. On creation the activity binds itself to the
 * process-wide manager, runs autoLogin in its lifecycle scope, and finishes. On success it returns
 * the found credentials as result extras.
 */
package com.yandex.passport.internal.sloth.credentialmanager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.yandex.passport.internal.di.PassportProcessComponents

internal class RequestCredentialManagerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val credentialManager = PassportProcessComponents.getPassportProcessGlobalComponent()
            .credentialManagerInterface
        credentialManager.bindActivity(this)
        lifecycleScope.launch {
            credentialManager.autoLogin(
                true,
                GoogleCredentialManagerImpl.Companion.CredentialManagerPlace.AutoLogin
            )
                .onSuccess {
                    // These extras use the keys that CredentialParser.parse reads, so the caller
                    // can rebuild the credentials from the result intent.
                    setResult(RESULT_OK, it.toResultIntent())
                    finish()
                }
                .onFailure {
                    // No result is set on failure, so the caller receives the default
                    // RESULT_CANCELED with no data.
                    finish()
                }
        }
    }

    companion object {
        fun createIntent(context: Context) =
            Intent(context, RequestCredentialManagerActivity::class.java)
    }
}
