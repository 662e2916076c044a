/*
 * Stateless callable that tells the system UI manager the recap tooltip was dismissed.
 */
package com.lanvivan.reader.book

import com.lanvivan.reader.book.newUI.systemUI.SystemUIManager

internal class RecapTooltipDismissRef(
	private val systemUiManager: SystemUIManager
) : () -> Unit {
	override fun invoke() {
		systemUiManager.onRecapTooltipDismiss()
	}
}
