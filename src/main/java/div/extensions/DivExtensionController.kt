/*
 * Passes Div view lifecycle steps to each injected extension handler that matches a div, in list
 * order. Each method first requires a non-empty t() on the div and at least one handler.
 * prepareView calls beforePrepare, bindView calls beforeBind, attachView calls bind and unbindView
 * calls unbind. The class and its methods are open, so a subclass can replace this dispatch.
 */
package div.extensions

import android.view.View
import com.yandex.div.core.view2.Div2View
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.DivBase
import javax.inject.Inject

open class DivExtensionController @Inject constructor(
    private val extensionHandlers: List<DivExtensionHandler>,
) {
    /**
     * False when t() is null or empty, or when no handlers were injected, so no handler is asked
     * to match.
     */
    private fun hasExtensions(div: DivBase) =
        div.t()?.isNotEmpty() == true && extensionHandlers.isNotEmpty()

    open fun bindView(divView: Div2View, resolver: ExpressionResolver, view: View, div: DivBase) {
        if (hasExtensions(div)) {
            extensionHandlers.forEach {
                if (it.matches(div)) {
                    it.beforeBind(divView, resolver, view, div)
                }
            }
        }
    }

    open fun unbindView(divView: Div2View, resolver: ExpressionResolver, view: View, div: DivBase) {
        if (hasExtensions(div)) {
            extensionHandlers.forEach {
                if (it.matches(div)) {
                    it.unbind(divView, resolver, view, div)
                }
            }
        }
    }


    open fun prepareView(div: DivBase, resolver: ExpressionResolver) {
        if (hasExtensions(div)) {
            extensionHandlers.forEach {
                if (it.matches(div)) {
                    it.beforePrepare(div, resolver)
                }
            }
        }
    }

    /**
     * This is the step that calls the handlers' bind, while bindView calls only beforeBind.
     */
    open fun attachView(divView: Div2View, resolver: ExpressionResolver, view: View, div: DivBase) {
        if (hasExtensions(div)) {
            extensionHandlers.forEach {
                if (it.matches(div)) {
                    it.bind(divView, resolver, view, div)
                }
            }
        }
    }


}
