/*
 * Saves a login and password from a command into the platform credential store. execute first
 * checks connectivity and non-blank input, then builds one PasswordCredentials value and picks a
 * path by API level. From API 34 it hands the credentials to SaveCredentialManagerActivity, and
 * below that it calls credentialManagerInterface directly with the Login place. Both paths end
 * with NullCommand, so the caller never learns whether the save succeeded.
 */
package com.yandex.passport.internal.sloth.performers

import android.content.Context
import android.os.Build
import com.yandex.passport.common.util.ConnectivityUtils
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface
import com.yandex.passport.internal.sloth.credentialmanager.GoogleCredentialManagerImpl
import com.yandex.passport.internal.sloth.credentialmanager.SaveCredentialManagerActivity
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandExecutor
import com.yandex.passport.sloth.command.NullCommand
import com.yandex.passport.sloth.command.SerializableCommand
import com.yandex.passport.sloth.command.data.SaveLoginCredentialsData
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest
import result.Either
import javax.inject.Inject

internal class CredentialManagerSavePerformer @Inject constructor(
    private val credentialManagerInterface: CredentialManagerInterface,
    private val context: Context
) : CommandExecutor<SaveLoginCredentialsData> {

    override suspend fun execute(
        params: SlothParams,
        data: SaveLoginCredentialsData
    ): Either<CommandError, SerializableCommand> {
        // Without a network connection the command completes without saving anything
        if (!ConnectivityUtils.isConnected(context)) return Either.of(NullCommand.INSTANCE)
        val (login, password) = data
        // Blank means empty or whitespace only, so a login of "  " is rejected with DefaultOutcome
        // before any save is tried.
        if (login.isBlank() || password.isBlank()) return Either.of(CommandError.DefaultOutcome)

        val savePasswordCredentials =
            CredentialManagerInterface.CredentialData.PasswordCredentials(login, password, false)
        if (Build.VERSION.SDK_INT >= 34) {
            val variant = params.variant
            // On API 34 and above the save happens only for a Login request whose properties allow
            // saving credentials; any other variant skips the save silently and still gets
            // NullCommand.
            if (variant is SlothRequest.Login && variant.loginProperties.isSaveCredentialsAllowed) {
                context.startActivity(
                    SaveCredentialManagerActivity.createIntent(
                        context,
                        savePasswordCredentials
                    )
                )
            }
        } else {
            // On this path neither the request variant nor isSaveCredentialsAllowed is checked.
            credentialManagerInterface.saveCredentials(
                credentials = savePasswordCredentials,
                place = GoogleCredentialManagerImpl.Companion.CredentialManagerPlace.Login
            )
        }
        return Either.of(NullCommand.INSTANCE)
    }
}
