/*
 * Calls BookFilePicker.handleActivityResult directly with hand-built result intents and records
 * which uris reach the upload callback. A multi-select result uploads the ClipData items, in
 * order, instead of the intent's data uri. A different request code or a cancelled result does not
 * call the callback.
 */
package com.lanvivan.utils

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookFilePickerTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun `a multi-select pick uploads the clip's files and ignores the single uri`() {
        val first = Uri.parse("content://docs/1")
        val second = Uri.parse("content://docs/2")
        val data = Intent().apply {
            this.data = Uri.parse("content://docs/ignored")
            // newRawUri holds first, and addItem appends second, giving two items in that order.
            clipData = ClipData.newRawUri("", first).apply { addItem(ClipData.Item(second)) }
        }
        val uploaded = mutableListOf<Uri>()

        // Request code 10222 is the one the picker handles; the next test shows that code 1 is
        // ignored.
        BookFilePicker.handleActivityResult(activity, 10222, Activity.RESULT_OK, data) { uris, _ -> uploaded += uris }

        assertEquals(listOf(first, second), uploaded)
    }

    @Test
    fun `other request codes and cancelled picks upload nothing`() {
        val data = Intent().setData(Uri.parse("content://docs/1"))
        var called = false

        BookFilePicker.handleActivityResult(activity, 1, Activity.RESULT_OK, data) { _, _ -> called = true }
        // The request code is right, but the pick was cancelled.
        BookFilePicker.handleActivityResult(activity, 10222, Activity.RESULT_CANCELED, data) { _, _ -> called = true }

        assertTrue(!called)
    }
}
