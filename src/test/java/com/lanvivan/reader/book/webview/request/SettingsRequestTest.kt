/*
 * Checks the single JavaScript call that SettingsRequest produces from its parameters.
 */
package com.lanvivan.reader.book.webview.request

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class SettingsRequestTest {

    @Test
    fun settingsBecomeOneApplySettingsCallWithSortedKeys() {
        val request = SettingsRequest(
            SettingsRequest.RequestParams(
                theme = 2,
                fontFamily = 1,
                fontSize = 7,
                lineHeight = 1,
                padding = 0,
                justify = true,
                hyphenation = false,
                columnsCount = 2,
            )
        )

        // Keys come out sorted by name, columnsCount is written as columns, and booleans are
        // written as 1 or 0: justify true gives 1 and hyphenation false gives 0.
        assertEquals(
            "readerJS.applySettings({columns:2,fontFamily:1,fontSize:7,hyphenation:0,justify:1,lineHeight:1,padding:0,theme:2});",
            request.asString(),
        )
    }
}
