package com.lanvivan.app.book2.fargment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// Runs the block each time the fragment reaches STARTED and cancels it when it drops below.
internal suspend fun Fragment.collectDialogStateWhenStarted(bookFragment: BookFragment) {
    // The block's coroutine is cancelled whenever the fragment falls below STARTED and relaunched
    // on each return, so collection never runs while stopped.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        DialogStateCollector(bookFragment).collect()
    }
}
