/*
 * Initializes the library with an empty configuration block, then passes the providers of the
 * resulting process-wide component into create, the error screen's state builder. It checks that
 * the state carries the application's own package name.
 */
package com.yandex.passport.internal.di

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.Passport
import com.yandex.passport.internal.ui.common.screen.create
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PassportProcessComponentsTest {

    /** The host's initialization builds the component the error screen reads the host's details from. */
    @Test
    fun errorScreenNamesTheHostOnceTheLibraryIsInitialized() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        Passport.initialize(context) {}
        // The global component is fetched only after Passport.initialize has run.
        val component = PassportProcessComponents.getPassportProcessGlobalComponent()

        val state = create(
            throwable = IllegalStateException("failed"),
            showCancelButton = false,
            showPackageName = true,
            applicationDetailsProvider = component.applicationDetailsProvider,
            analyticalIdentifiersProvider = component.analyticalIdentifiersProvider,
        )

        // With showPackageName set, the state takes its package name from the provider, and the
        // test application's own package is the expected answer.
        assertEquals(context.packageName, state.applicationPackageName)
        assertTrue(state.isShowPackageName)
    }
}
