/*
 * Callable that returns the activity's ViewModelStore, read at call time rather than when the
 * object is built.
 */
package com.lanvivan.reader.book

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
	private val activity: ComponentActivity,
) : () -> ViewModelStore {
	override fun invoke(): ViewModelStore = this.activity.viewModelStore
}
