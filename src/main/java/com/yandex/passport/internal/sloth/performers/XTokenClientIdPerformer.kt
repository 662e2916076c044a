/*
 * Answers a command asking for the x-token client ID of a given login. The login selects a
 * Passport environment, and the client credentials for that environment are looked up from the
 * injected properties. The decrypted ID is then returned under the x_token_client_id field.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.internal.credentials.ClientCredentialsRepository
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandExecutor
import com.yandex.passport.sloth.command.JsonHelpers
import com.yandex.passport.sloth.command.NullCommand
import com.yandex.passport.sloth.command.SerializableCommand
import com.yandex.passport.sloth.command.data.GetXTokenClientIdData
import com.yandex.passport.sloth.data.SlothParams
import javax.inject.Inject
import result.Either

internal class XTokenClientIdPerformer @Inject constructor(
    private val properties: PassportPropertiesImpl?
) : CommandExecutor<GetXTokenClientIdData> {

    override suspend fun execute(
        params: SlothParams,
        data: GetXTokenClientIdData
    ): Either<CommandError, SerializableCommand> {
        // Without injected properties no credentials can be looked up, so the command answers with
        // NullCommand rather than a CommandError.
        if (properties == null) {
            return Either.of(NullCommand.INSTANCE)
        }

        val environment = PassportEnvironmentImpl.fromAccountName(data.login)
        // A new repository is built over the properties on every call, and only the decrypted ID
        // of the found credentials is used.
        val clientId = ClientCredentialsRepository(properties).findForPassportEnvironment(environment).decryptedId

        return Either.of(
            JsonHelpers.buildJsObject {
                it.put(JS_OBJECT_FIELD_X_TOKEN_CLIENT_ID, clientId)
            }
        )
    }

    companion object {
        private const val JS_OBJECT_FIELD_X_TOKEN_CLIENT_ID = "x_token_client_id"
    }
}
