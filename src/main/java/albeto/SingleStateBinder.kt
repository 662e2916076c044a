/*
 * Binds one view for the state. The given paths are merged into a single target path. If m() is
 * false for that path and it leads to a view, that view, its div and its own path (or the merged
 * path) replace the root view, the state's div and the state's path. The binding context comes
 * from d_2.Z on the chosen view, else from the div view, and divBinder.a() follows the bind.
 */
package albeto

import android.view.View
import com.yandex.div.core.state.a_2
import com.yandex.div.core.state.e_2
import com.yandex.div.core.view2.divs.d_2
import com.yandex.div.core.view2.j_2
import com.yandex.div.core.view2.k_2
import com.yandex.div2.Z_2
import com.yandex.div2.k4_2
import javax.inject.Inject

class SingleStateBinder @Inject constructor(
    private val divView: j_2,
    private val divBinder: k_2,
) : AlbeToBinder {
    @Throws(com.yandex.div.core.state.k_2::class)
    override fun bindStates(
        state: k4_2.c_2,
        paths: List<e_2>,
        resolver: com.yandex.div.json.expressions.d_2,
    ) {
        var rootView: View = divView.getChildAt(0)
        var div: Z_2 = state.a_6
        var statePath = e_2.f.j(state)

        val targetPath = mergePaths(paths, statePath)
        if (!targetPath.m()) {
            // A null lookup result returns without binding anything and without calling
            // divBinder.a().
            val (view, stateDiv) = a_2.a_6.j(rootView, state, targetPath, resolver) ?: return
            if (view != null) {
                statePath = view.path ?: targetPath
                div = stateDiv
                rootView = view
            }
        }

        val bindingContext = d_2.Z(rootView)
            ?: divView.bindingContext

        divBinder.b(bindingContext, rootView, div, statePath.n())
        divBinder.a()
    }

    /**
     * With no paths the fallback is used, and a single path is used as given. Longer lists fold
     * left through e_2.f.k. For [p1, p2, p3], if k(p1, p2) is null, the result is k(fallback, p3),
     * or the fallback if that is null too.
     */
    private fun mergePaths(
        paths: List<e_2>,
        fallback: e_2,
    ): e_2 {
        val resultPath: e_2
        when {
            paths.isEmpty() -> resultPath = fallback
            paths.size == 1 -> resultPath = paths.first()
            // Paths that can't be merged fall back to the state's own path.
            else -> resultPath = paths.reduce { merged, path -> e_2.f.k(merged, path) ?: fallback }
        }
        return resultPath
    }
}
