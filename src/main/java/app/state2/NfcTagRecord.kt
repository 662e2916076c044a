/*
 * Pairs an NFC tag with an integer and renders both as one byte array, with the integer as the
 * last byte.
 */
package app.state2

import bytes.ByteFormatter
import com.yandex.payment.sdk.nfcscanner.tools.ownimpl.models.INfcTag
import java.util.Arrays

class NfcTagRecord(
    val tag: INfcTag,
    val suffix: Int
) {
    // Tag bytes with the suffix appended as one extra byte
    fun toBytes(): ByteArray = tag.a().let { original ->
        val bArr = Arrays.copyOf(original, original.size + 1)
        // toByte keeps only the low 8 bits, so a suffix of 300 is stored as 44.
        bArr[bArr.size - 1] = suffix.toByte()
        bArr
    }

    override fun toString(): String {
        val bytesToString = ByteFormatter.format(toBytes())
        return "$tag length: $suffix $bytesToString"
    }
}
