/*
 * Callable that asks the reader activity to set up its system UI.
 */
package com.lanvivan.reader.book

internal class SystemUiSetupRef(
	private val activity: BookReaderActivity,
) : () -> Unit {
	override fun invoke() {
		activity.setupSystemUi()
	}
}
