package com.lanvivan.app.author

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AuthorActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun theAuthorScreenOpensOnlyForAKnownAuthor() {
        AuthorActivity.AuthorActivityBuilder(app).setAuthorUuid("").start()
        assertNull(shadowOf(app).nextStartedActivity)

        AuthorActivity.AuthorActivityBuilder(app).setAuthorUuid("author-7").start()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(AuthorActivity::class.java.name, started.component?.className)
        assertEquals("author-7", started.getStringExtra("author_uuid"))
    }
}
