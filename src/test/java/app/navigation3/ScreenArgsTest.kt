/*
 * Round-trips screen arguments through Bundles: ScreenArgs.fromBundle must recognize a main-screen
 * bundle and return TapBarArguments with its tab and source, and ChatInfoArguments rebuilt from
 * its own bundle must keep the chat id and the optional source chat id.
 */
package app.navigation3

import analytics.NavigationSource
import chatinfo.ChatInfoArguments
import com.yandex.messaging.ui.main.MainFragmentTabs
import com.yandex.messaging.ui.main.TapBarArguments
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A messenger screen reads back the arguments it was opened with: the main screen's bundle gives
 * the main screen's arguments, with the tab it was asked to show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ScreenArgsTest {

    @Test
    fun theMainScreenReadsItsTabBackFromItsBundle() {
        val bundle = TapBarArguments(NavigationSource.Notification, MainFragmentTabs.SETTINGS).toBundle()

        val args = ScreenArgs.fromBundle(bundle)

        // fromBundle returns the general type, so the concrete class is checked before the cast;
        // after the cast args is smart-cast, which lets args.source compile.
        assertTrue(args is TapBarArguments)
        assertEquals(MainFragmentTabs.SETTINGS, (args as TapBarArguments).tab)
        assertEquals(NavigationSource.Notification, args.source)
    }

    @Test
    fun theChatInfoScreenReadsItsChatAndSourceChatBackFromItsBundle() {
        // The third constructor argument is the source chat id; a null one must read back as null.
        val withoutSource = ChatInfoArguments(ChatInfoArguments(NavigationSource.ChatInfo, "c1", null).toBundle())
        val withSource = ChatInfoArguments(ChatInfoArguments(NavigationSource.ChatInfo, "c1", "s1").toBundle())

        assertEquals("c1", withoutSource.chatId)
        assertNull(withoutSource.sourceChatId)
        assertEquals("s1", withSource.sourceChatId)
    }
}
