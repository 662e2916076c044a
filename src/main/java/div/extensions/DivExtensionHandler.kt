/*
 * Contract for a Div extension handler. matches chooses the divs it handles, bind and unbind must
 * be implemented, and beforeBind and beforePrepare do nothing unless overridden.
 */
package div.extensions

import android.view.View
import com.yandex.div.core.view2.Div2View
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.DivBase

interface DivExtensionHandler {
    /**
     * Checked before every hook, so returning false skips this handler for that div at every
     * lifecycle step.
     */
    fun matches(div: DivBase): Boolean

    fun beforeBind(divView: Div2View, expressionResolver: ExpressionResolver, view: View, div: DivBase) {
    }

    fun bind(divView: Div2View, expressionResolver: ExpressionResolver, view: View, div: DivBase)

    fun unbind(divView: Div2View, expressionResolver: ExpressionResolver, view: View, div: DivBase)

    fun beforePrepare(div: DivBase, expressionResolver: ExpressionResolver) {
    }

}
