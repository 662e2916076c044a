/*
 * Loads text into the numeration web view and then notifies the manager that loading finished;
 * null text does neither.
 */
package com.lanvivan.feature.reader2

import com.lanvivan.feature.reader2.components2.numeration.NumerationWebView
import com.lanvivan.feature.reader2.numeration.impl.NumerationWebViewManager

internal suspend fun NumerationWebView.applyText(manager: NumerationWebViewManager, text: String?) {
    text?.let {
        loadText(it)
        manager.onTextLoaded()
    }
}
