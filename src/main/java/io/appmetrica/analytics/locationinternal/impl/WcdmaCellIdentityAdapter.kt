/*
 * Pulls country code, network code and operator name out of a WCDMA cell identity through the API
 * 28 string getters, returning nullable values.
 */
package io.appmetrica.analytics.locationinternal.impl

import android.annotation.TargetApi
import android.telephony.CellIdentityWcdma
import io.appmetrica.analytics.coreapi.internal.annotations.DoNotInline
import io.appmetrica.analytics.coreutils.internal.parsing.ParseUtils

@TargetApi(28)
@DoNotInline
internal class WcdmaCellIdentityAdapter : CellIdentityAdapter<CellIdentityWcdma> {
    /**
     * The MCC comes as a string and ParseUtils.intValueOf converts it to Int?.
     */
    override fun getMcc(cellIdentity: CellIdentityWcdma): Int? {
        return ParseUtils.intValueOf(cellIdentity.mccString)
    }

    override fun getMnc(cellIdentity: CellIdentityWcdma): Int? {
        return ParseUtils.intValueOf(cellIdentity.mncString)
    }

    /**
     * The short operator name is taken first; the long name is the fallback, and the result is
     * null if both are null.
     */
    override fun getOperatorName(cellIdentity: CellIdentityWcdma): String? {
        return (cellIdentity.operatorAlphaShort ?: cellIdentity.operatorAlphaLong)?.toString()
    }
}
