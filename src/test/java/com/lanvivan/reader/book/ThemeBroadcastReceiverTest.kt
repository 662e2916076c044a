/*
 * Checks that ThemeBroadcastReceiver forwards the theme extra of an apply.style intent into
 * ReaderConfig.instance.defaults, which is observed here through an RxJava test observer.
 */
package com.lanvivan.reader.book

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ThemeBroadcastReceiverTest {

    @Test
    fun appliedStyleIsPassedToTheReader() {
        val themes = ReaderConfig.instance.defaults.test()

        ThemeBroadcastReceiver().onReceive(
            ApplicationProvider.getApplicationContext(),
            Intent("apply.style").putExtra("theme", "dark"),
        )
        // An intent with no theme extra still emits, as an empty string, so the observer sees
        // "dark" and then "".
        ThemeBroadcastReceiver().onReceive(ApplicationProvider.getApplicationContext(), Intent("apply.style"))

        themes.assertValues("dark", "")
    }
}
