/*
 * Checks the view tree AuthBrickContainer builds under a plain Application: a
 * TouchEventFrameLayout root holding the content slot, which fills the frame, and a hidden auth
 * slot that can still be found by its id.
 */
package com.yandex.messaging.isolated

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.yandex.messaging.AppResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class AuthBrickContainerTest {

    @Test
    fun contentFillsTheFrameAndTheAuthSlotIsHidden() {
        val container = AuthBrickContainer(ApplicationProvider.getApplicationContext())

        // The cast throws ClassCastException if the root is any other type.
        val root = container.root as TouchEventFrameLayout
        val content = container.contentSlot.getView()
        val hidden = container.hiddenSlot.getView()

        assertEquals(2, root.childCount)
        // The content slot is child 0 and the hidden auth slot is child 1, so the auth slot sits
        // above the content in drawing order.
        assertSame(content, root.getChildAt(0))
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, content.layoutParams.width)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, content.layoutParams.height)
        assertSame(hidden, root.getChildAt(1))
        assertEquals(View.GONE, hidden.visibility)
        assertEquals(AppResources.ViewIds.auth_brick_slot, hidden.id)
        // findViewById still finds the slot while it is GONE, because visibility does not affect
        // lookup by id.
        assertTrue(root.findViewById<View>(AppResources.ViewIds.auth_brick_slot) === hidden)
    }
}
