/*
 * Converts a set of UidWithTtl values to and from UTF-8 JSON bytes for a DataStore, running both
 * reads and writes on the IO dispatcher.
 */
package com.yandex.passport.internal.storage

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.json.Json

object UidWithTtlSetSerializer : Serializer<Set<UidWithTtl>> {

    private val EMPTY_SET = setOf<UidWithTtl>()

    /**
     * DataStore uses this shared empty set when no stored file exists yet.
     */
    override val defaultValue: Set<UidWithTtl>
        get() = EMPTY_SET

    /**
     * Reads the whole stream into one string before decoding, so any malformed or truncated
     * content fails the entire read.
     */
    override suspend fun readFrom(input: InputStream): Set<UidWithTtl> = withContext(Dispatchers.IO) {
        try {
            return@withContext Json.Default.decodeFromString(
                SetSerializer(UidWithTtl.serializer()),
                input.readBytes().decodeToString()
            )
        } catch (serialization: SerializationException) {
            // Wrapping the error as CorruptionException lets DataStore treat the file as corrupt
            // rather than as an ordinary read failure.
            throw CorruptionException("Unable to read Set<UidWithTtl>.", serialization)
        }
    }

    /**
     * Encodes with the same set serializer that readFrom uses, so written bytes round-trip.
     */
    override suspend fun writeTo(t: Set<UidWithTtl>, output: OutputStream) {
        withContext(Dispatchers.IO) {
            output.write(
                Json.Default.encodeToString(
                    SetSerializer(UidWithTtl.serializer()),
                    t
                ).encodeToByteArray()
            )
        }
    }
}
