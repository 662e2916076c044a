/*
 * Builds a web-chat environment under Robolectric and creates the chat view through the holder
 * that getQuarkBridge returns. It then checks the URLs the inner WebView loads. The page is loaded
 * first with the WebChatParams flags as query parameters, and binding a chat deeplink loads the
 * same URL again with the deeplink's argument added.
 */
package chatfeature

import android.webkit.WebView
import android.view.ViewGroup
import app.account2.AuthorizationUrlFactory
import app.launcher.Fetcher
import app.logging.level.DefaultLogger
import com.yandex.quark.utils.AsyncSource
import com.yandex.quark.webchat.WebChatDependencies
import com.yandex.quark.webchat.params.WebChatParams
import deeplink2.ChatDirection
import deeplink2.Deeplink2
import kotlinx.coroutines.MainScope
import links.NoopUriHandler
import loadstate.LoadState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import properties.InitialProperties

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WebChatFeatureEnvironmentTest {

    @Test
    fun chatViewLoadsThePageThenTheBoundDeeplink() {
        val context = RuntimeEnvironment.getApplication()
        val dependencies = WebChatDependencies(
            authorizationUrlFactory = object : AuthorizationUrlFactory {},
            fileChooserLauncher = Fetcher.Factory.create(DefaultLogger()),
            initialProperties = InitialProperties(source = "books"),
            params = WebChatParams(show_input = true, is_embedded = true),
        )
        val holder = WebChatFeatureEnvironment(
            context, MainScope(), AsyncSource.Factory.create(), NoopUriHandler(), dependencies
        ).getQuarkBridge()

        val controller = holder.createView(context)
        // The WebView is taken as the first child of the controller's root ViewGroup, so this cast
        // depends on that layout.
        val webView = (controller.view as ViewGroup).getChildAt(0) as WebView
        // Each true flag in WebChatParams is written as 1 in the query.
        assertEquals("https://assistant.example?show_input=1&is_embedded=1", shadowOf(webView).lastLoadedUrl)
        // Right after creation, before any page event arrives, the controller still reports the
        // loading state.
        assertEquals(LoadState.LoadingState.INSTANCE, controller.stateFlow.value)

        // Binding a chat deeplink reloads the page with alice_deeplink=ask appended after the
        // existing flags.
        controller.bind(Deeplink2.WebChatDeeplink(ChatDirection.Chat(aliceDeeplink = "ask")))
        assertEquals(
            "https://assistant.example?show_input=1&is_embedded=1&alice_deeplink=ask",
            shadowOf(webView).lastLoadedUrl
        )
    }
}
