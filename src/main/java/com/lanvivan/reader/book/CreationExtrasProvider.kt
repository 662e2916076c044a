/*
 * Supplies ViewModel creation extras, using the given provider if there is one and otherwise the
 * activity's default extras.
 */
package com.lanvivan.reader.book

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
	private val extrasProvider: (() -> CreationExtras)?,
	private val activity: ComponentActivity,
) : () -> CreationExtras {
	/**
	 * The fallback runs only when the provider itself is null, because invoke returns a non-null
	 * CreationExtras.
	 */
	override fun invoke(): CreationExtras = extrasProvider?.invoke()
		?: activity.defaultViewModelCreationExtras
}
