package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.common.web.BridgeMethod
import com.yandex.passport.sloth.command.CommandExecutor
import com.yandex.passport.sloth.dependencies.CommandResolver
import javax.inject.Inject

/**
 * Written from its callers (the standalone sloth screens' perform configuration, which holds it as
 * its only binder): hands each bridge method the host answers to its performer in this package.
 * The user menu's and the web card's methods have binders of their own; any other method is left
 * to the sloth's own handlers (null).
 */
internal class PrimarySlothPerformBinder @Inject constructor(
    private val appSignaturePerformer: AppSignaturePerformer,
    private val eulaTextsPerformer: EulaTextsPerformer,
    private val phoneRegionPerformer: PhoneRegionPerformer,
    private val xTokenClientIdPerformer: XTokenClientIdPerformer,
    private val credentialManagerSavePerformer: CredentialManagerSavePerformer,
    private val webAuthnAuthenticatePerformer: WebAuthnAuthenticatePerformer,
    private val webAuthnRegisterPerformer: WebAuthnRegisterPerformer,
    private val webAuthnAvailabilityPerformer: WebAuthnAvailabilityPerformer,
) : CommandResolver {

    override fun resolveCommand(method: BridgeMethod): CommandExecutor<*>? = when (method) {
        BridgeMethod.DebugOnlyGetVerificationHashForSms -> appSignaturePerformer
        BridgeMethod.GetCustomEulaStrings -> eulaTextsPerformer
        BridgeMethod.GetPhoneRegionCode -> phoneRegionPerformer
        BridgeMethod.GetXTokenClientId -> xTokenClientIdPerformer
        BridgeMethod.SaveLoginCredentials -> credentialManagerSavePerformer
        BridgeMethod.WebAuthNAuth -> webAuthnAuthenticatePerformer
        BridgeMethod.WebAuthNRegister -> webAuthnRegisterPerformer
        BridgeMethod.WebAuthNAvailability -> webAuthnAvailabilityPerformer
        else -> null
    }
}
