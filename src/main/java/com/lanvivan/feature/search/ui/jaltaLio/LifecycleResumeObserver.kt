/*
 * Mirrors a lifecycle owner's resumed state into a Compose state: true after each resume, false
 * after each pause, with the initial value kept until either happens.
 */
package com.lanvivan.feature.search.ui.jaltaLio

import androidx.compose.runtime.MutableState
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleResumeObserver(
    private val resumed: MutableState<Boolean?>,
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        resumed.value = true
    }

    override fun onPause(owner: LifecycleOwner) {
        resumed.value = false
    }
}
