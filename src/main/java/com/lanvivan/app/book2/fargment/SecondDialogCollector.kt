/*
 * Feeds every value of the view model's second dialog state into a SecondDialogShower, suspending
 * while it collects.
 */
package com.lanvivan.app.book2.fargment

class SecondDialogCollector(private val bookFragment: BookFragment) {

    suspend fun collect() {
        bookFragment.viewModel.secondDialogState()
            .collect(
                SecondDialogShower(bookFragment)
            )
    }
}
