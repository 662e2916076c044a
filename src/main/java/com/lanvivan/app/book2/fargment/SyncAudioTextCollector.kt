/*
 * Feeds every value of the view model's sync audio text dialog state into a
 * SyncAudioTextDialogShower, suspending while it collects.
 */
package com.lanvivan.app.book2.fargment

class SyncAudioTextCollector(private val bookFragment: BookFragment) {

    suspend fun collect() {
        bookFragment.viewModel.syncAudioTextDialogState()
            .collect(
                SyncAudioTextDialogShower(bookFragment)
            )
    }
}
