/*
 * Writes a Social request to a Parcel, rewinds it, and reads it back through the class's CREATOR,
 * checking that the social configuration's id survives the round trip.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Parcel
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.internal.SocialConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DomikExternalAuthRequestTest {

    @Test
    fun `a social sign-in request survives the parcel with its sign-in way`() {
        val request = DomikExternalAuthRequest.Social(SocialConfiguration(PassportSocialConfiguration.SOCIAL_GOOGLE))
        val parcel = Parcel.obtain()
        request.writeToParcel(parcel, 0)
        // After writing, the position sits at the end, so without this rewind createFromParcel
        // would start reading past the data.
        parcel.setDataPosition(0)

        val restored = DomikExternalAuthRequest.Social.CREATOR.createFromParcel(parcel)

        assertEquals(PassportSocialConfiguration.SOCIAL_GOOGLE, restored.socialConfig.id)
        parcel.recycle()
    }
}
