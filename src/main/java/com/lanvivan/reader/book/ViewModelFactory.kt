package com.lanvivan.reader.book

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModelProvider factory that ignores the requested class and returns whatever the creator
 * builds.
 */
class ViewModelFactory(
	private val viewModelCreator: () -> ViewModel,
) : ViewModelProvider.Factory {
	/**
	 * Generics are erased, so this cast is not checked here; a wrong type only fails later where
	 * the caller uses the result.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelCreator() as T
}
