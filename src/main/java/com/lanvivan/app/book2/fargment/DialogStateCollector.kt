/*
 * Suspends in the title analytics' own dialog-state observation and reads no view model flow.
 */
package com.lanvivan.app.book2.fargment

class DialogStateCollector(private val bookFragment: BookFragment) {

    suspend fun collect() {
        bookFragment.getTitleAnalytics().observeDialogState()
    }
}
