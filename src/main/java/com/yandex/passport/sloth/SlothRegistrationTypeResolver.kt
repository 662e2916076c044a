/*
 * Chooses the registration type for a Sloth request. Only login requests consult the injected
 * flags, and they can turn Portal into Neophonish. Every other request kind gets Nothing.
 */
package com.yandex.passport.sloth

import com.yandex.passport.sloth.data.SlothRegistrationType
import com.yandex.passport.sloth.data.SlothRequest
import com.yandex.passport.sloth.dependencies.SlothFlags
import com.yandex.passport.sloth.dependencies.SlothLoginProperties
import com.yandex.passport.sloth.dependencies.hasLiteAccountType
import javax.inject.Inject

internal class SlothRegistrationTypeResolver @Inject constructor(private val flags: SlothFlags) {

    /**
     * This when expression has no else branch, so it must list every request kind. A new
     * SlothRequest kind must be added here before the code compiles.
     */
    fun resolve(variant: SlothRequest): SlothRegistrationType = when (variant) {
        is SlothRequest.LoginRequest -> resolveForProperties(variant.loginProperties)
        is SlothRequest.AuthSdk,
        is SlothRequest.AuthQr,
        is SlothRequest.AuthQrWithoutQr,
        is SlothRequest.AuthQrWithoutQrSlider,
        is SlothRequest.PicturePush,
        is SlothRequest.WebUrlPush,
        is SlothRequest.AccountUpgrade,
        is SlothRequest.UserMenu,
        is SlothRequest.Bear,
        is SlothRequest.AccountDeleteForever,
        is SlothRequest.PayUrl,
        is SlothRequest.ManagingPlusDevices,
        is SlothRequest.SwitchMasterMember -> SlothRegistrationType.Nothing
    }

    fun resolveForProperties(properties: SlothLoginProperties): SlothRegistrationType {
        val registrationType = flags.registrationType
        // The flagged type is replaced only when it is Portal and hasLiteAccountType() holds,
        // giving Neophonish. In every other combination the flagged type is returned unchanged.
        return if (registrationType == SlothRegistrationType.Portal && properties.hasLiteAccountType()) {
            SlothRegistrationType.Neophonish
        } else {
            registrationType
        }
    }

}
