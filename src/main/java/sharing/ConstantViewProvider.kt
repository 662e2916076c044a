/*
 * Hands back one prebuilt view on every call, ignoring context, theme and style.
 */
package sharing

import android.content.Context
import android.view.View

internal class ConstantViewProvider(private val view: View) :
    (Context, Int, Int) -> View {
    override fun invoke(ctx: Context, theme: Int, style: Int): View {
        return view
    }
}
