/*
 * Returns the activity's viewModelStore when invoked, so the store is read at call time.
 */
package com.lanvivan.app.audio2.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
