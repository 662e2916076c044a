/*
 * Declares the contract for saving and fetching password credentials through a credential manager
 * bound to an activity, along with the data types it exchanges. CredentialData moves between
 * activities as Intent extras. PasswordCredentials writes itself into a Bundle under fixed keys,
 * and CredentialParser.parse reads those extras back into a response or a password variant.
 */
package com.yandex.passport.internal.sloth.credentialmanager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.yandex.passport.internal.sloth.credentialmanager.GoogleCredentialManagerImpl.Companion.CredentialManagerPlace

internal interface CredentialManagerInterface {

    fun bindActivity(context: Context)

    suspend fun saveCredentials(
        credentials: CredentialData.PasswordCredentials,
        place: CredentialManagerPlace
    ): Boolean

    suspend fun autoLogin(
        silently: Boolean,
        place: CredentialManagerPlace,
    ): Result<CredentialData.PasswordCredentials>

    suspend fun handleResponse(
        silently: Boolean,
        place: CredentialManagerPlace,
        response: String
    ): Result<Unit>

    class CredentialManagerException(
        message: String,
        cause: Throwable
    ) : Exception(message, cause)

    sealed class CredentialData(
        private val fromDialog: Boolean
    ) {

        fun isFromDialog(): Boolean = fromDialog

        class PasswordCredentials(
            private val username: String,
            private val password: String?,
            fromDialog: Boolean
        ) : CredentialData(fromDialog) {

            fun getLogin() = username
            fun getPassword() = password

            /**
             * Writes under the same keys that parse reads. A null password is stored as null, so
             * such a bundle parses back to null rather than to PasswordCredentials.
             */
            fun toBundle(): Bundle = Bundle().apply {
                putString(CredentialParser.USER_NAME, username)
                putString(CredentialParser.PASSWORD, password)
                putBoolean(CredentialParser.IS_FROM_DIALOG, isFromDialog())
            }

            fun toResultIntent(): Intent = Intent().apply {
                putExtras(toBundle())
            }
        }

        class ResponseCredentials(
            private val response: String,
            fromDialog: Boolean
        ) : CredentialData(fromDialog) {

            fun getResponse() = response
        }

        companion object CredentialParser {

            private const val USER_NAME = "username_key"
            private const val PASSWORD = "password_key"
            private const val RESPONSE = "response_key"
            private const val IS_FROM_DIALOG = "is_from_dialog_key"

            /**
             * Returns null when the intent or its extras are null, or when there is neither a
             * response nor both a username and a password. For example, extras holding only
             * username_key give null.
             */
            fun parse(intent: Intent?): CredentialData? {
                return intent?.extras?.let { data ->
                    val username = data.getString(USER_NAME)
                    val password = data.getString(PASSWORD)
                    val response = data.getString(RESPONSE)
                    // A missing flag reads as false, so extras without it yield credentials that
                    // are not from the dialog.
                    val isFromDialog = data.getBoolean(IS_FROM_DIALOG)
                    when {
                        // A response takes priority over a login pair: extras holding all three
                        // strings yield ResponseCredentials, and the username and password are
                        // dropped.
                        response != null -> {
                            ResponseCredentials(response, isFromDialog)
                        }

                        username != null && password != null -> {
                            PasswordCredentials(username, password, isFromDialog)
                        }

                        else -> null
                    }
                }
            }
        }
    }
}
