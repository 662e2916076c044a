/*
 * Hands back the root view of a ChatInfoLayout on each call, ignoring context, theme and style.
 */
package sharing

import android.content.Context
import android.view.View
import app.view.ChatInfoLayout

internal class RootViewProvider(private val chatInfo: ChatInfoLayout) :
    (Context, Int, Int) -> View {
    override fun invoke(ctx: Context, theme: Int, style: Int): View {
        return chatInfo.root
    }
}
