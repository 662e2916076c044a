/*
 * Checks that toWebChatRequest builds the chat URL from the base URI: the dialog id d1 becomes the
 * path /chat/d1, show_input=1 is kept, and the deeplink's model=new replaces the base's model=old.
 */
package deeplink2

import android.net.Uri
import app.dialog.DialogId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DeeplinkResolverTest {

    @Test
    fun chatDeeplinkOpensTheDialogByItsIdAndReplacesItsOwnParameters() {
        val link = toWebChatRequest(
            Uri.parse("https://assistant.example/?show_input=1&model=old"),
            Deeplink2.WebChatDeeplink(ChatDirection.Chat(dialogId = DialogId.ofSkill("d1"), model = "new"))
        )
        assertEquals("https://assistant.example/chat/d1?show_input=1&model=new", link.uri.toString())
    }
}
