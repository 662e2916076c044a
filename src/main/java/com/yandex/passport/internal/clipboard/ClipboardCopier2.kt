/*
 * Copies a labelled plain-text clip to the system clipboard, and does nothing when no
 * ClipboardManager was injected.
 */
package com.yandex.passport.internal.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import javax.inject.Inject

internal class ClipboardCopier2 @Inject constructor(
    private val clipboardManager: ClipboardManager?
) : ClipboardCopier {

    override fun copyToClipboard(label: String, text: String) {
        clipboardManager?.setPrimaryClip(ClipData.newPlainText(label, text))
    }

}
