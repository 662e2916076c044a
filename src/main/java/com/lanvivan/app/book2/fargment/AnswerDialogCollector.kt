/*
 * Feeds every value of the view model's answer dialog state into an AnswerDialogShower, suspending
 * while it collects.
 */
package com.lanvivan.app.book2.fargment

class AnswerDialogCollector(private val bookFragment: BookFragment) {

    suspend fun collect() {
        bookFragment.viewModel.answerDialogState()
            .collect(
                AnswerDialogShower(bookFragment)
            )
    }
}
