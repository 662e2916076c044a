/*
 * Returns the activity's ViewModelStore, read from the activity at each call.
 */
package com.lanvivan.feature.reader2

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
