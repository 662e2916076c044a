package com.yandex.passport.internal.sloth.performers.webcard

import com.yandex.passport.common.web.BridgeMethod
import com.yandex.passport.internal.sloth.performers.EulaTextsPerformer
import com.yandex.passport.internal.sloth.performers.PhoneRegionPerformer
import com.yandex.passport.internal.sloth.performers.WebAuthnAvailabilityPerformer
import com.yandex.passport.sloth.command.CommandExecutor
import com.yandex.passport.sloth.dependencies.CommandResolver
import javax.inject.Inject

/**
 * The web card's perform binder: the card's own commands (the change of password, the popup's size),
 * and the phone region, custom EULA texts and WebAuthn availability the card's pages ask for as the
 * standalone pages do. Any other method is left to the sloth's own handlers (null).
 */
internal class WebCardPerformerModule @Inject constructor(
    private val changePasswordPerformer: WebCardChangePasswordPerformer,
    private val popupSizePerformer: WebCardPopupSizePerformer,
    private val phoneRegionPerformer: PhoneRegionPerformer,
    private val eulaTextsPerformer: EulaTextsPerformer,
    private val webAuthnAvailabilityPerformer: WebAuthnAvailabilityPerformer,
) : CommandResolver {

    override fun resolveCommand(method: BridgeMethod): CommandExecutor<*>? = when (method) {
        BridgeMethod.BeginChangePasswordFlow -> changePasswordPerformer
        BridgeMethod.SetPopupSize -> popupSizePerformer
        BridgeMethod.GetPhoneRegionCode -> phoneRegionPerformer
        BridgeMethod.GetCustomEulaStrings -> eulaTextsPerformer
        BridgeMethod.WebAuthNAvailability -> webAuthnAvailabilityPerformer
        else -> null
    }
}
