package com.lanvivan.app.main

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.feature.main.api.MainActivityParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MainActivityTest {

    @Test
    fun opensTheTabItsParamsAskFor() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val params = MainActivityParams(animated = false, moveToPosition = MainActivityParams.AdapterPosition.SEARCH)
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(context, params)).setup().use {
            assertEquals(MainActivityParams.AdapterPosition.SEARCH.position, it.get().getCurrentTabPosition())
        }
    }
}
