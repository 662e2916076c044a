package com.yandex.passport.internal.storage

import LN.c0_2
import LN.i_2
import SN.c_2
import SN.q_2
import SN.r_2
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream

/**
 * DataStore serializer that stores the set as a text string and returns an empty set when no file
 * has been written yet.
 */
object UidWithTtlSetSerializer : Serializer<Set<UidWithTtl>> {

    private val EMPTY_SET = setOf<UidWithTtl>()

    override val defaultValue: Set<UidWithTtl>
        get() = EMPTY_SET

    /**
     * The whole stream is read into memory and decoded before parsing, off the caller's thread.
     */
    override suspend fun readFrom(input: InputStream): Set<UidWithTtl> = i_2.g(c0_2.b()) {
        try {
            return@g XN.a_2.d.c(
                TN.a_2.n(UidWithTtl.serializer()) as c_2<Set<UidWithTtl>>,
                input.readBytes().decodeToString()
            )
        } catch (serialization: q_2) {
            throw CorruptionException("Unable to read Set<UidWithTtl>.", serialization)
        }
    }

    override suspend fun writeTo(t: Set<UidWithTtl>, output: OutputStream) {
        i_2.g(c0_2.b()) {
            output.write(
                XN.a_2.d.b(
                    TN.a_2.n(UidWithTtl.serializer()) as r_2<Set<UidWithTtl>>,
                    t
                ).encodeToByteArray()
            )
        }
    }
}
