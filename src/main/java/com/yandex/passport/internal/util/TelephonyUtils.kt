package com.yandex.passport.internal.util

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/** What the phone's telephony tells about the user's region. */
object TelephonyUtils {

    /**
     * The country of the SIM card (ISO 3166 code, upper case, e.g. "RU"), or of the mobile network
     * when the SIM gives none; null when neither is known (no SIM, no telephony).
     */
    @JvmStatic
    fun getCountryCode(context: Context): String? {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return null
        val iso = telephony.simCountryIso?.takeIf { it.isNotBlank() }
            ?: telephony.networkCountryIso?.takeIf { it.isNotBlank() }
        return iso?.uppercase(Locale.US)
    }
}
