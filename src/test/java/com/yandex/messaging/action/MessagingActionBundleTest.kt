/*
 * Checks that MessagingAction values turn into a Bundle and back through toBundle and fromBundle,
 * giving an equal action for each listed kind. It also checks that toBundle throws
 * IllegalArgumentException for ResolveInviteLink.
 */
package com.yandex.messaging.action

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessagingActionBundleTest {

    @Test
    fun bundleReadsBackAsTheSameAction() {
        val actions = listOf(
            MessagingAction.OpenMeeting("meeting-1"),
            MessagingAction.ChannelInfo("chat-1"),
            MessagingAction.OpenCallList(clearNavigationStack = true),
            MessagingAction.OpenSettings,
            MessagingAction.NoAction,
        )
        // Each action is checked on its own, so the first one that does not come back equal fails
        // the test.
        for (action in actions) {
            assertEquals(action, MessagingAction.fromBundle(action.toBundle()))
        }
    }

    @Test(expected = IllegalArgumentException::class)
    fun actionWithoutBundleFormIsRefused() {
        MessagingAction.ResolveInviteLink("token").toBundle()
    }
}
