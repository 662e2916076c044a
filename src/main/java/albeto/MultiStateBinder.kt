/*
 * Binds every view that the given state paths lead to, using the view's own path and binding
 * context where present and the div view's otherwise. If no view gets bound, the root view is
 * bound instead, with the state's div and the state's own path. divBinder.a() runs once, after all
 * binds.
 */
package albeto

import android.view.View
import com.yandex.div.core.state.a_2
import com.yandex.div.core.state.e_2
import com.yandex.div.core.view2.j_2
import com.yandex.div.core.view2.k_2
import com.yandex.div.json.expressions.d_2
import com.yandex.div2.k4_2
import javax.inject.Inject

class MultiStateBinder @Inject constructor(
    private val divView: j_2,
    private val divBinder: k_2,
) : AlbeToBinder {
    @Throws(com.yandex.div.core.state.k_2::class)
    override fun bindStates(
        state: k4_2.c_2,
        paths: List<e_2>,
        resolver: d_2,
    ) {
        // The first child of divView serves as the root for path lookup and as the fallback bind
        // target.
        val rootView: View = divView.getChildAt(0)
        val div = state.a_6

        val oldDivViews = a_2.a_6.a(paths).filter { !it.m() }
        val boundViews = mutableSetOf<Any>()
        // Paths for which m() is true are dropped first. If a_2.a_6.j returns null for any path,
        // bindStates returns at once, so neither the root fallback nor divBinder.a() runs.
        oldDivViews.forEach { path ->
            val (targetView, targetDiv) = a_2.a_6.j(rootView, state, path, resolver) ?: return

            // Each view is bound only once, even if several paths lead to it.
            if (targetView == null || boundViews.contains(targetView)) {
                return@forEach
            }

            val targetPath: e_2 = targetView.path ?: path

            val bindingContext = targetView.bindingContext
                ?: divView.bindingContext

            divBinder.b(bindingContext, targetView, targetDiv, targetPath.n())

            boundViews.add(targetView)
        }

        if (boundViews.isEmpty()) {
            divBinder.b(divView.bindingContext, rootView, div, e_2.f.j(state))
        }

        divBinder.a()
    }
}
