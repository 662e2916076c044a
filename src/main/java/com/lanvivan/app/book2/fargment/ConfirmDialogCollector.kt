/*
 * Feeds every value of the view model's confirm dialog state into a ConfirmDialogShower,
 * suspending while it collects.
 */
package com.lanvivan.app.book2.fargment

class ConfirmDialogCollector(private val bookFragment: BookFragment) {

    suspend fun collect() {
        bookFragment.viewModel.confirmDialogState()
            .collect(
                ConfirmDialogShower(bookFragment)
            )
    }
}
