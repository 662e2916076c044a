/*
 * Checks that SplashScreenRepositoryImpl keeps a saved splash communication across instances built
 * on the same context, and that clear removes it for every later instance. One instance saves, a
 * second reads back and clears, and two fresh instances confirm nothing is left.
 */
package com.lanvivan.feature.brandedsplash.impl

import androidx.test.core.app.ApplicationProvider
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.evsanix.EvsanixCommunicationJson
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.splash.SplashCommunicationMeta
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.splash.SplashScreenCommunication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SplashScreenRepositoryImplTest {

    @Test
    fun savedSplashIsReadBackUntilCleared() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Of the saved fields, only templateId and the meta duration are compared after reading
        // back.
        SplashScreenRepositoryImpl(context).save(
            SplashScreenCommunication(
                uuid = "c-1",
                consumer = "splash",
                templateId = "t-1",
                feedbackToken = null,
                divJson = EvsanixCommunicationJson("{\"card\":{}}"),
                meta = SplashCommunicationMeta(durationMillis = 1500, partner = "p"),
            )
        )

        // A fresh instance reads what the first one stored.
        val repository = SplashScreenRepositoryImpl(context)
        assertTrue(repository.isSplashAvailable())
        val stored = repository.get()!!
        assertEquals("t-1", stored.templateId)
        // The duration is compared as 1500L, so the value read back is a Long.
        assertEquals(1500L, stored.meta.durationMillis)

        repository.clear()
        // Fresh instances after clear show that the removal reached the shared storage, not just
        // the clearing instance.
        assertFalse(SplashScreenRepositoryImpl(context).isSplashAvailable())
        assertNull(SplashScreenRepositoryImpl(context).get())
    }
}
