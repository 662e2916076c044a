package com.lanvivan.reader.book

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/** Runs the reader's collection each time the activity reaches STARTED. */
class RepeatOnStartedCollector(
	private val lifecycleActivity: AppCompatActivity,
	private val bookReaderActivity: BookReaderActivity,
) {
	suspend fun collect() {
		// Collection is cancelled below STARTED and restarted on return, so collectFlows may run
		// repeatedly.
		this.lifecycleActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
			bookReaderActivity.collectFlows()
		}
	}
}
