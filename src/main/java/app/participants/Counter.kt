/*
 * Returns a running total that grows by 100 on every advance call.
 */
package app.participants

import javax.inject.Inject

class Counter @Inject constructor() {

    private var count = 0

    fun advance(): Int {
        count += 100
        return count
    }

    companion object {
        const val LIMIT = 8
    }
}
