/*
 * Feeds every value of the view model's synthesis info dialog state into a
 * SynthesisInfoDialogShower, suspending while it collects.
 */
package com.lanvivan.app.book2.fargment

class SynthesisInfoCollector(private val bookFragment: BookFragment) {

    suspend fun collect() {
        bookFragment.viewModel.synthesisInfoDialogState()
            .collect(
                SynthesisInfoDialogShower(bookFragment)
            )
    }
}
