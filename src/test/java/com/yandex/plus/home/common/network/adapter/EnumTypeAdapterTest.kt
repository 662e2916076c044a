/*
 * Registers EnumTypeAdapter.Factory with Gson and checks it against a small test enum. Reading
 * accepts a constant's SerializedName value and any of its alternates. An unmatched string falls
 * back to the constant marked DefaultEnumValue and is reported to the factory's callback. Writing
 * emits the primary serialized name, not an alternate.
 */
package com.yandex.plus.home.common.network.adapter

import annotations.DefaultEnumValue
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import org.junit.Assert.assertEquals
import org.junit.Test

class EnumTypeAdapterTest {

    enum class Status {
        @SerializedName(value = "WAIT_SMSCODE", alternate = ["WAITING"])
        WAIT_SMS_CODE,
        SUCCESS,

        @DefaultEnumValue
        UNKNOWN,
    }

    /**
     * Records each (found, default) pair the factory's callback reports; it must stay empty while
     * every input matches a constant.
     */
    private val unexpected = mutableListOf<Pair<String?, String?>>()

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapterFactory(
            EnumTypeAdapter.Factory { _, found, default -> unexpected += found to default }
        )
        .create()

    @Test
    fun readsSerializedNamesAndAlternates() {
        assertEquals(Status.WAIT_SMS_CODE, gson.fromJson("\"WAIT_SMSCODE\"", Status::class.java))
        assertEquals(Status.WAIT_SMS_CODE, gson.fromJson("\"WAITING\"", Status::class.java))
        assertEquals(Status.SUCCESS, gson.fromJson("\"SUCCESS\"", Status::class.java))
        assertEquals(emptyList<Pair<String?, String?>>(), unexpected)
    }

    @Test
    fun unknownValueFallsBackToDefaultAndIsReported() {
        assertEquals(Status.UNKNOWN, gson.fromJson("\"REFUNDED\"", Status::class.java))
        // The callback receives the raw unmatched string together with the default constant's
        // name.
        assertEquals(listOf<Pair<String?, String?>>("REFUNDED" to "UNKNOWN"), unexpected)
    }

    @Test
    fun writesPrimaryName() {
        assertEquals("\"WAIT_SMSCODE\"", gson.toJson(Status.WAIT_SMS_CODE))
    }
}
