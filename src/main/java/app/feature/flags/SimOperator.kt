/*
 * Reads the SIM's operator code from the telephony service and turns it into a serializable pair
 * of MCC and MNC strings, or null when the code cannot be split. Equality and hashing compare only
 * the two strings.
 */
package app.feature.flags

import android.content.Context
import android.telephony.TelephonyManager
import java.io.Serializable

/**
 * Данные о SIM-карте.
 */
class SimOperator(val mcc: String, val mnc: String) : Serializable {

    private val plmn = mcc + mnc

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimOperator) return false
        if (mcc != other.mcc) return false
        if (mnc != other.mnc) return false
        return true
    }

    /**
     * Combines both hashes so that operators that are equal by equals also hash alike.
     */
    override fun hashCode(): Int {
        var result = mcc.hashCode()
        result = 31 * result + mnc.hashCode()
        return result
    }

    override fun toString(): String {
        return "SimOperator(mcc=$mcc, mnc=$mnc)"
    }

    companion object {

        fun fromContext(context: Context): SimOperator? {
            val mTelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val mccMnc = mTelephonyManager.simOperator
            return parseSimOperator(mccMnc)
        }

        // Splits "MCCMNC": first three digits are the MCC, the rest (at most three) the MNC
        private fun parseSimOperator(plmn: String?): SimOperator? {
            if (plmn == null) return null
            val plmnLength = plmn.length
            val mcc = if (plmn.length >= 3) plmn.substring(0, 3) else null
            val mnc = if (plmnLength >= 4) plmn.substring(3, plmnLength) else null
            // Rejects codes shorter than four characters or with more than three digits after the
            // MCC, e.g. "25001" gives 250 and 01, while "250" and "2500123" give null.
            if (mcc == null || mnc == null || mnc.length > 3) return null
            return SimOperator(mcc, mnc)
        }
    }
}
