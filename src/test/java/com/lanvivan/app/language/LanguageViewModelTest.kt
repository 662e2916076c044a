/*
 * Checks that LanguageViewModel, built on AppLanguageProvider, records Kazakh as selected after
 * changeLanguage and doesn't ask for a restart on SDK 35.
 */
package com.lanvivan.app.language

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.language.AppLanguageProvider
import com.lanvivan.common.android.language.AppLanguage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LanguageViewModelTest {

    @Test
    fun choosingALanguageSelectsItWithoutARestartOnNewSystems() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val viewModel = LanguageViewModel(AppLanguageProvider(context), context)

        viewModel.changeLanguage(AppLanguage.KAZAKH)

        assertEquals(AppLanguage.KAZAKH, viewModel.selectedLanguage)
        // False right after the change, so on this SDK the new language applies without restarting
        // the app.
        assertFalse(viewModel.restartRequired.value)
    }
}
