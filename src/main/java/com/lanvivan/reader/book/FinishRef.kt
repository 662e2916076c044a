/*
 * Callable that closes the reader screen by finishing its activity.
 */
package com.lanvivan.reader.book

internal class FinishRef(
	private val activity: BookReaderActivity,
) : () -> Unit {
	override fun invoke() {
		activity.finish()
	}
}
