package com.lanvivan.app.reader

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// Re-runs the activity's collection every time the owner reaches STARTED.
internal suspend fun AppCompatActivity.repeatOnStarted(activity: BookReaderActivity) {
    // Cancels the block on falling below STARTED and restarts it on return, so collection begins
    // again each time.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        BookReaderActivity.collectLoadingStateFrom(activity)
    }
}
