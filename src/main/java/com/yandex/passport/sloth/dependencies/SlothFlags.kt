/*
 * Bundles a registration type with independent boolean switches in one immutable value; as a data
 * class, equal switch values compare equal and copy() can change one switch.
 */
package com.yandex.passport.sloth.dependencies

import com.yandex.passport.sloth.data.SlothRegistrationType

data class SlothFlags(
    val registrationType: SlothRegistrationType,
    val useFastAuthUrlAccountUpgrade: Boolean,
    val useFastAuthUrlPhoneConfirm: Boolean,
    val useFastAuthUrlAuthQr: Boolean,
    val useFastAuthUrlAuthQrWithoutQrSlider: Boolean,
    val useFastAuthUrlWebUrlPush: Boolean,
    val useFastAuthUrlAuthSdk: Boolean,
    val useFastAuthUrlPayUrl: Boolean,
    val useFastAccountDeleteForever: Boolean,
    val clearCookieBeforeAuth: Boolean,
)
