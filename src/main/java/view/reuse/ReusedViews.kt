/*
 * Fills a ViewGroup from the Div2View's current rebind reusable list, taking matching views out of
 * that list before creating new ones. Both functions return false and leave the group untouched
 * when there is no such list. addReusedView also returns false when the list holds no view for the
 * div.
 */
package view.reuse

import android.view.View
import android.view.ViewGroup
import com.yandex.div.core.view2.Div2View
import com.yandex.div.core.view2.DivViewCreator
import com.yandex.div2.Div
import app.dalrolio.DivItemBuilderResult
import javax.inject.Provider

fun ViewGroup.addItemsReusingViews(
    divView: Div2View,
    items: List<DivItemBuilderResult>,
    divViewCreator: Provider<DivViewCreator>,
): Boolean {
    val reusableList = divView.currentRebindReusableList ?: return false

    // Children are cleared only once a list is known to exist. Each item then gets either a reused
    // view or a newly created one, so exactly one child is added per item.
    removeAllViews()
    items.forEach { itemBuilderResult ->
        val childView = reusableList.takeView(itemBuilderResult.divValue)
            ?: divViewCreator.get().create(itemBuilderResult.divValue, itemBuilderResult.expressionResolverValue)
        addView(childView)
    }
    return true
}

fun ViewGroup.addReusedView(
    div2View: Div2View,
    div: Div
): Boolean {
    div2View.currentRebindReusableList?.let {
        val reusedView: View? = it.takeView(div)
        if (reusedView != null) {
            addView(reusedView)
            return true
        }
    }
    return false
}
