/*
 * Builds a back-button toolbar in a Robolectric activity, applies ChatCreateToolbarBrick to it and
 * checks the title, the hidden subtitle and what the back button does. The Router is a dynamic
 * proxy that records the name of each method called on it.
 */
package messaging.chatcreate

import android.app.Activity
import android.os.Looper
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChatCreateToolbarBrickTest {

    /**
     * Searches depth first for the first view whose content description equals the text.
     */
    private fun View.withDescription(text: String): View? {
        if (contentDescription?.toString() == text) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withDescription(text)?.let { return it }
        return null
    }

    @Test
    fun showsTheTitleAndTheBackButtonStepsBack() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val calls = mutableListOf<String>()
        val router = Proxy.newProxyInstance(Router::class.java.classLoader, arrayOf(Router::class.java)) { _, m, _ ->
            calls += m.name
            // The proxy does no work beyond recording the name, and null serves as the result of
            // every call.
            null
        } as Router
        val toolbar = BackButtonToolbar(activity, ToolbarConfigs.Default.create()) { BackButtonBrick(activity, router) }

        // Constructing the brick is what sets up the toolbar; the instance itself is not kept.
        ChatCreateToolbarBrick(toolbar)
        activity.setContentView(toolbar.root)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("New chat", toolbar.titleView.text.toString())
        assertEquals(View.GONE, toolbar.subtitleView.visibility)
        toolbar.root.withDescription("Back")!!.performClick()
        // One click on the back button must reach the router as exactly one onBackPressed call.
        assertEquals(listOf("onBackPressed"), calls)
    }
}
