/*
 * Callable that wraps the same creator in a new ViewModelFactory on each call.
 */
package com.lanvivan.reader.book

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
	private val viewModelCreator: () -> ViewModel,
) : () -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory = ViewModelFactory(viewModelCreator)
}
