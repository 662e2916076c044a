/*
 * Checks that secret report params hide their input: a track id is sent as its SHA-256 hex digest,
 * a five-character master token keeps its first two characters followed by three stars, and a null
 * input is sent as the text null.
 */
package com.yandex.passport.internal.report

import org.junit.Assert.assertEquals
import org.junit.Test

class SecretReportParamsTest {

    @Test
    fun trackIdIsReportedAsItsSha256HexDigest() {
        val param = TrackIdParam("abc")

        assertEquals("track_id", param.name)
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", param.value)
        assertEquals("null", TrackIdParam(null).value)
    }

    @Test
    fun masterTokensAreReportedWithTheirSecondHalfStarredOut() {
        assertEquals("ab***", MaskMasterTokenParam("abcde").value)
        assertEquals("mask_new_master_token", MaskNewMasterTokenParam(null).name)
        assertEquals("null", MaskNewMasterTokenParam(null).value)
    }
}
