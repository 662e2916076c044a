/*
 * Adds a distinctUntilChanged operator to Observable2 that skips any element equal, by ==, to the
 * one just delivered.
 */
package distinct

import app.store.Observable2
import app.store.Subscription2

fun Observable2.distinctUntilChanged(): Observable2 = Observable2 { action ->
    val source = this
    source.collectDistinct(action)
}

private fun Observable2.collectDistinct(action: (Any?) -> Unit): Subscription2 {
    var last: Any? = null
    var hasLast = false

    return subscribe { element ->
        if (element == last && hasLast) {
            return@subscribe
        }

        last = element
        hasLast = true

        action(element)
    }
}
