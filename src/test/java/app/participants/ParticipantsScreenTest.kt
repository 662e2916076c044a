/*
 * Checks ParticipantsScreen for two kinds of chat id: for the channel id the toolbar reads
 * Subscribers and the root stacks the toolbar, a hidden header slot and the content slot in that
 * order; for the group id the toolbar reads Participants.
 */
package app.participants

import analytics.NavigationSource
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.navigation3.Router
import com.yandex.messaging.ui.toolbar.BackButtonBrick
import com.yandex.messaging.ui.toolbar.BackButtonToolbar
import com.yandex.messaging.ui.toolbar.ToolbarConfigs
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ParticipantsScreenTest {

    private fun screen(chatId: String): Pair<ParticipantsScreen, BackButtonToolbar> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A Router proxy that answers every call with null, enough for building the back button.
        val router = Proxy.newProxyInstance(Router::class.java.classLoader, arrayOf(Router::class.java)) { _, _, _ -> null } as Router
        val toolbar = BackButtonToolbar(activity, ToolbarConfigs.Default.create()) { BackButtonBrick(activity, router) }
        // The toolbar is returned alongside the screen so the test can read the title set on it.
        return ParticipantsScreen(activity, toolbar, ParticipantsArguments(NavigationSource.ChatInfo, chatId)) to toolbar
    }

    @Test
    fun channelsListSubscribersUnderTheToolbarAndTheHeaderStartsHidden() {
        val (channel, channelToolbar) = screen("2/0/abc")
        val root = channel.root as ViewGroup
        assertEquals("Subscribers", channelToolbar.titleView.text.toString())
        // The root's children are compared in order: toolbar first, then header, then content.
        assertEquals(listOf(channelToolbar.root, channel.headerSlot.getView(), channel.contentSlot.getView()),
            (0 until root.childCount).map { root.getChildAt(it) })
        assertEquals(View.GONE, channel.headerSlot.getView().visibility)

        val (group, groupToolbar) = screen("0/0/abc")
        // root is read before the title is checked, in the same order as for the channel above.
        group.root
        assertEquals("Participants", groupToolbar.titleView.text.toString())
    }
}
