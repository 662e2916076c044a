/*
 * Checks that delegated properties of an AbstractPreferences subclass persist to the "test_prefs"
 * file. Before any write, the plain delegate gives its default 3 and the nullable one gives null.
 * A second instance, initialised on the same context, then reads what the first wrote, including a
 * data class Point that comes back equal.
 */
package com.lanvivan.core.storage.preferences.base

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class AbstractPreferencesTest {

    private data class Point(val x: Int, val y: Int)

    private class Prefs : AbstractPreferences("test_prefs") {
        var count: Int by SharedPreferenceDelegate(default = 3)
        var point: Point? by NullableSharedPreferenceDelegate(kClass = Point::class)
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun valuesWrittenByOneInstanceAreReadFromStorageByAnother() {
        val first = Prefs().apply { init(context) }
        assertEquals(3, first.count)
        assertNull(first.point)
        first.count = 7
        first.point = Point(1, 2)

        // A fresh instance has no values of its own, so 7 and Point(1, 2) can only come from
        // storage.
        val second = Prefs().apply { init(context) }
        assertEquals(7, second.count)
        assertEquals(Point(1, 2), second.point)
    }
}
