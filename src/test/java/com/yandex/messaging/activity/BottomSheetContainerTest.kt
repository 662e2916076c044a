/*
 * Checks the view tree that BottomSheetContainer builds. Its root is a RootContainer whose first
 * child is the bottom sheet container. The fragment container, found by its fragment_container id,
 * sits directly inside the bottom sheet container.
 */
package com.yandex.messaging.activity

import android.app.Activity
import android.view.View
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BottomSheetContainerTest {

    @Test
    fun messengerLayoutHoldsTheFragmentContainerInsideTheSheet() {
        // The activity is built but its lifecycle never runs, so the views come only from the
        // container using it as context.
        val container = BottomSheetContainer(Robolectric.buildActivity(Activity::class.java).get())

        val root = container.root
        assertTrue(root is RootContainer)
        assertSame(container.bottomsheetContainer, (root as RootContainer).getChildAt(0))
        assertSame(container.fragmentContainer, root.findViewById<View>(com.yandex.messaging.R.id.fragment_container))
        assertSame(container.bottomsheetContainer, container.fragmentContainer.parent)
    }
}
