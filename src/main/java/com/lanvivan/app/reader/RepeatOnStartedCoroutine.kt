package com.lanvivan.app.reader

import androidx.appcompat.app.d_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// Re-runs the activity's collection every time the owner reaches STARTED.
internal suspend fun d_2.repeatOnStarted(activity: BookReaderActivity) {
    // Cancels the block on falling below STARTED and restarts it on return, so collection begins
    // again each time.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        BookReaderActivity.collectLoadingStateFrom(activity)
    }
}
