/*
 * Wraps one style resource id as a ThemeResolverProvider. Its resolve ignores the context and
 * returns a single StyleAttributes object, created on the first call, whose getStyleResId reports
 * that id.
 */
package payment.sdk.facade

import android.content.Context
import com.yandex.payment.sdk.ui.StyleAttributes
import com.yandex.payment.sdk.ui.ThemeResolverProvider

open class ThemeColorResolver(private val color: Int) : ThemeResolverProvider {

    private val resolved by lazy {
        ResolvedColor(this)
    }

    override fun resolve(context: Context): StyleAttributes {
        return resolved
    }

    private class ResolvedColor(resolver: ThemeColorResolver) : StyleAttributes {
        private val styleResId: Int = resolver.color

        override fun getStyleResId(): Int = styleResId
    }
}
